// Stand-in of the ad SDK, which can't be had here: a plain stand-in of the ad service that
// delivers its callbacks at once on the calling thread, with only what the adapter, the example
// and the tests call.
package com.ironsource.mediationsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Keeps the consent and metadata that the app gives. */
public class IronSource {
    private static boolean consent;
    private static final Map<String, String> metaData = new HashMap<>();

    public static void setConsent(boolean consent) {
        IronSource.consent = consent;
    }

    public static boolean getConsent() {
        return consent;
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static String getMetaData(String key) {
        return metaData.get(key);
    }

    /** The device's advertising id: there is none here. */
    public static String getAdvertiserId(Context context) {
        // Always empty in this stub, whereas the ironSource SDK returns the device's advertising
        // id.
        return "";
    }
}
