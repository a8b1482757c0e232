// Stand-in of the host ad-mediation SDK, which can't be had here: only what the adapter, the
// example and the tests call.
package com.tornetra.common.utils;

import android.util.Log;

/** The host's log: d, w and e go to android.util.Log. */
public class AdLogUtil {
    private static final String TAG = "ad_sdk";
    private static final AdLogUtil LOG = new AdLogUtil();

    public static AdLogUtil Log() {
        return LOG;
    }

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }
}
