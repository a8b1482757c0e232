/*
 * Chooses the IronSource interstitial or video ad object. When the automatic test flag is set, it
 * loads a mock class by name through reflection and builds it from the context and network.
 * Otherwise, or if that fails, it returns the object the caller passed in.
 */
package com.tornetra.ironsource.mock;

import android.content.Context;

import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.constant.ComConstants;
import com.tornetra.common.utils.AdLogUtil;

import java.lang.reflect.Constructor;

public class IronSourceFactory {

  /**
   * Only static methods are offered, so no instance is ever made.
   */
  private IronSourceFactory() {
  }

  public static BaseInterstitial createBaseInterstitial(Context context, Network network,
      BaseInterstitial baseInterstitial) {

    // In automatic test mode, use the mock implementation if it is on the classpath.
    if (ComConstants.AUTOMATIC_TEST_STATUS) {
      try {
        Class<?> mockClass = Class
            .forName("com.tornetra.mock_util.ironsource.MockIronSourceInterstitial");
        // getConstructor finds only a public constructor taking exactly (Context, Network).
        Constructor constructor = mockClass
            .getConstructor(Context.class, Network.class);
        AdLogUtil.Log().d("automatic_test", "ironsourceInterstitialAd mock");
        return (BaseInterstitial) constructor.newInstance(context, network);
      } catch (Exception e) {
        // The catch takes a missing class, a missing constructor, a failing constructor or a
        // failed cast. It logs the error and falls through to the fallback.
        AdLogUtil.Log().e("automatic_test_error - ironsourceInterstitial");
      }
    }

    return baseInterstitial;
  }

  public static BaseVideo createBaseVideo(Context context, Network network, BaseVideo baseVideo) {
    if (ComConstants.AUTOMATIC_TEST_STATUS) {
      try {
        Class<?> mockClass = Class
            .forName("com.tornetra.mock_util.ironsource.MockIronSourceVideo");
        Constructor constructor = mockClass
            .getConstructor(Context.class, Network.class);
        AdLogUtil.Log().d("automatic_test", "ironsourceVideoAd mock");
        return (BaseVideo) constructor.newInstance(context, network);
      } catch (Exception e) {
        AdLogUtil.Log().e("automatic_test_error - ironsourcevideo");
      }
    }
    // This returns the caller's object unchanged, which may be null if null was passed.
    return baseVideo;
  }

}
