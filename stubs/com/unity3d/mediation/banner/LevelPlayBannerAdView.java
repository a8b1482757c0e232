// Stand-in of the ad SDK, which can't be had here: a plain stand-in of the ad service that
// delivers its callbacks at once on the calling thread, with only what the adapter, the example
// and the tests call.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.unity3d.mediation.FullscreenAd;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;

/** A banner is displayed as soon as it is loaded. */
public class LevelPlayBannerAdView extends FrameLayout {
    private final String adUnitId;
    private LevelPlayBannerAdViewListener listener;

    public LevelPlayBannerAdView(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setAdSize(LevelPlayAdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new LayoutParams(Math.round(adSize.getWidth() * density),
                Math.round(adSize.getHeight() * density)));
    }

    public void setBannerListener(LevelPlayBannerAdViewListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onAdLoadFailed(new LevelPlayAdError(FullscreenAd.NO_FILL, "no ad for an empty ad unit id"));
            return;
        }
        LevelPlayAdInfo adInfo = new LevelPlayAdInfo(adUnitId);
        listener.onAdLoaded(adInfo);
        listener.onAdDisplayed(adInfo);
    }

    /** Ends the banner's callbacks. */
    public void destroy() {
        // Only the listener is dropped, so a later loadAd returns at once; the SDK's destroy also
        // frees the banner for good.
        listener = null;
    }
}
