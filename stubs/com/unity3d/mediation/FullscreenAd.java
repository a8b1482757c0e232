// Stand-in of the ad SDK, which can't be had here: a plain stand-in of the ad service that
// delivers its callbacks at once on the calling thread, with only what the adapter, the example
// and the tests call.
package com.unity3d.mediation;

import android.app.Activity;
import android.text.TextUtils;

/**
 * The stand-in's own: what its interstitial and rewarded ads share. An ad unit id serves an ad
 * that can be shown once; an empty one serves none.
 */
public abstract class FullscreenAd<L extends FullscreenAdListener> {
    public static final int NO_FILL = 509;
    public static final int NOT_READY = 510;

    private final String adUnitId;
    private L listener;
    private boolean ready;

    protected FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onAdLoadFailed(new LevelPlayAdError(NO_FILL, "no ad for an empty ad unit id"));
            return;
        }
        ready = true;
        listener.onAdLoaded(new LevelPlayAdInfo(adUnitId));
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        LevelPlayAdInfo adInfo = new LevelPlayAdInfo(adUnitId);
        if (!ready) {
            listener.onAdDisplayFailed(new LevelPlayAdError(NOT_READY, "no ad is ready"), adInfo);
            return;
        }
        ready = false;
        listener.onAdDisplayed(adInfo);
        onShown(listener, adInfo);
        listener.onAdClosed(adInfo);
    }

    /** Between display and close: the rewarded ad gives its reward here. */
    protected void onShown(L listener, LevelPlayAdInfo adInfo) {
    }
}
