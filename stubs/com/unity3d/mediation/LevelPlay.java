// Stand-in of the ad SDK, which can't be had here: a plain stand-in of the ad service that
// delivers its callbacks at once on the calling thread, with only what the adapter, the example
// and the tests call.
package com.unity3d.mediation;

import android.content.Context;

public class LevelPlay {
    public enum AdFormat { REWARDED, INTERSTITIAL, BANNER }

    /** An app key of letters and digits is accepted; any other fails. */
    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        String appKey = request.getAppKey();
        if (appKey.matches("[A-Za-z0-9]+")) {
            // Ad quality is always reported off here, while the SDK takes it from the app's
            // server-side settings.
            listener.onInitSuccess(new LevelPlayConfiguration(false));
        } else {
            listener.onInitFailed(new LevelPlayInitError(3001, "invalid app key: " + appKey));
        }
    }
}
