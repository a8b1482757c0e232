/*
 * Shows IronSource banners through a LevelPlay banner view inside the shared BaseBanner flow.
 * getBanner lazily builds one LevelPlayBannerAdView, picks its size from adSize and wires its
 * callbacks to the base class events. onBannerLoad then starts the SDK through
 * ExistsCheck.initIronSource and loads that view. getBanner must therefore run before
 * onBannerLoad, or the load fails at once with ERROR_AD_REQUEST_FAILED. onBannerDestroy releases
 * the view.
 */
package com.tornetra.ironsource.excuter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.ironsource.check.ExistsCheck;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

@Keep
public class IronSourceBanner extends BaseBanner {
    /**
     * Size code from the caller: 0 is the standard banner, 1 and 3 are large, 2 is medium
     * rectangle; any other value falls back to the standard banner.
     */
    private final int adSize;
    /**
     * Created once by getBanner and reused; stays null until a live context and network are
     * available.
     */
    private LevelPlayBannerAdView bannerAdView;
    private String logTag = "IronSourceInterstitial";

    public IronSourceBanner(Context context, Network network, int adSize) {
        super(context, network);
        this.adSize = adSize;
    }

    @Override
    protected View getBanner() {
        Context context = mContext == null ? null : mContext.get();
        // Without a live context or network no view can be built, so the current view, possibly
        // null, is returned unchanged.
        if (context == null || mNetwork == null) {
            return bannerAdView;
        }
        if (bannerAdView == null) {
            // Start from BANNER so adSize values with no case, for example 5, still get a size.
            LevelPlayAdSize levelPlayAdSize = LevelPlayAdSize.BANNER;
            switch (adSize) {
                case 0:
                    levelPlayAdSize = LevelPlayAdSize.BANNER;
                    break;
                case 1:
                case 3:
                    levelPlayAdSize = LevelPlayAdSize.LARGE;
                    break;
                case 2:
                    levelPlayAdSize = LevelPlayAdSize.MEDIUM_RECTANGLE;
                    break;
            }
            // The network's code seat id is used as the LevelPlay ad unit id for this view.
            bannerAdView = new LevelPlayBannerAdView(context, mNetwork.getCodeSeatId());
            bannerAdView.setAdSize(levelPlayAdSize);
            bannerAdView.setBannerListener(new LevelPlayBannerAdViewListener() {
                @Override
                public void onAdLoaded(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                    AdLogUtil.Log().d(logTag, "onAdLoaded, levelPlayAdInfo=" + levelPlayAdInfo);
                    double revenue = levelPlayAdInfo.getRevenue();
                    // Revenue is scaled by 1000 and then by 100 before reporting, so a revenue of
                    // 0.0025 gives an eCPM price of 250; zero or negative revenue leaves the price
                    // unset.
                    if(revenue > 0){
                        setEcpmPrice(revenue * 1000 * 100);
                    }
                    adLoaded();
                }

                @Override
                public void onAdLoadFailed(@NonNull LevelPlayAdError levelPlayAdError) {
                    AdLogUtil.Log().d(logTag, "onAdLoadFailed, LevelPlayAdError=" + levelPlayAdError);
                    adFailedToLoad(new TAdErrorCode(levelPlayAdError.getErrorCode(), levelPlayAdError.getErrorMessage()));
                }

                @Override
                public void onAdDisplayed(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                    AdLogUtil.Log().d(logTag, "onAdDisplayed, LevelPlayAdError=" + levelPlayAdInfo);
                    // The display counts as the impression; the base class receives no extra data.
                    adImpression(null);
                }

                @Override
                public void onAdDisplayFailed(@NonNull LevelPlayAdInfo levelPlayAdInfo, @NonNull LevelPlayAdError levelPlayAdError) {
                    AdLogUtil.Log().d(logTag, "onAdDisplayFailed, LevelPlayAdError=" + levelPlayAdError + ", LevelPlayAdInfo = " + levelPlayAdInfo);
                    // Display failures are reported as show errors carrying the SDK's code and
                    // message, not as load failures.
                    onAdShowError(new TAdErrorCode(levelPlayAdError.getErrorCode(), levelPlayAdError.getErrorMessage()));
                }

                @Override
                public void onAdClicked(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                    AdLogUtil.Log().d(logTag, "onAdClicked, LevelPlayAdInfo = " + levelPlayAdInfo);
                    adClicked(null);
                }

                // Expand, collapse and leave-application events are only logged and raise no
                // base-class event.
                @Override
                public void onAdExpanded(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                    AdLogUtil.Log().d(logTag, "onAdExpanded, LevelPlayAdInfo = " + levelPlayAdInfo);
                }

                @Override
                public void onAdCollapsed(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                    AdLogUtil.Log().d(logTag, "onAdCollapsed, LevelPlayAdInfo = " + levelPlayAdInfo);
                }

                @Override
                public void onAdLeftApplication(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                    AdLogUtil.Log().d(logTag, "onAdLeftApplication, LevelPlayAdInfo = " + levelPlayAdInfo);
                }

            });
        }
        return bannerAdView;
    }

    @Override
    protected void showBanner() {

    }

    /**
     * Loads only after SDK start-up succeeds; an init failure becomes a load failure with the
     * SDK's error code and message.
     */
    @Override
    protected void onBannerLoad() {
        if (bannerAdView == null || mNetwork == null) {
            AdLogUtil.Log().w(logTag, "load error: bannerAdView is " + bannerAdView + getLogString());
            adFailedToLoad(TAdErrorCode.ERROR_AD_REQUEST_FAILED);
            return;
        }
        ExistsCheck.initIronSource(mNetwork.getApplicationId(), new LevelPlayInitListener() {
            @Override
            public void onInitSuccess(@NonNull LevelPlayConfiguration levelPlayConfiguration) {
                // Uses the view built in getBanner; its listener reports the result through
                // adLoaded or adFailedToLoad.
                bannerAdView.loadAd();
            }

            @Override
            public void onInitFailed(@NonNull LevelPlayInitError error) {
                adFailedToLoad(new TAdErrorCode(error.getErrorCode(), error.getErrorMessage()));
            }
        });
    }

    /**
     * Destroys the SDK view if getBanner built one, then logs.
     */
    @Override
    protected void onBannerDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        AdLogUtil.Log().d(logTag, "banner destroy" + getLogString());
    }
}
