package com.tornetra.ironsource;

import androidx.annotation.Keep;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@Keep
public final class BuildConfig {



  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.tornetra.ironsource";

  public static final String BUILD_TYPE = "release";
}
