// Stand-in of the host ad-mediation SDK, which can't be had here: only what the adapter, the
// example and the tests call.
package com.cloud.sdk.commonutil.util;

import android.content.Context;

public class HSCoreUtil {
    private static Context context;

    /** The host hands over its application context at start. */
    public static void init(Context context) {
        HSCoreUtil.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
