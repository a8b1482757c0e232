/*
 * Drives IronSource interstitial ads through LevelPlay for the shared BaseInterstitial flow.
 * initInterstitial builds one listener that maps SDK callbacks to the base class events.
 * onInterstitialStartLoad starts the SDK through ExistsCheck.initIronSource, then creates the
 * LevelPlayInterstitialAd on the first success and loads it. Show, isLoaded and onTimeOut rely on
 * the SDK's readiness check, and destroyAd drops both the ad and the listener.
 */
package com.tornetra.ironsource.excuter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.ironsource.check.ExistsCheck;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

@Keep
public class IronSourceInterstitial extends BaseInterstitial {
    private LevelPlayInterstitialAd interstitialAd;
    /**
     * Built by initInterstitial and attached when the ad object is created, so initInterstitial
     * must run before the first load for callbacks to reach this class.
     */
    private LevelPlayInterstitialAdListener adListener;
    private String logTag = "IronSourceInterstitial";
    public IronSourceInterstitial(Context context, Network network) {
        super(context, network);
    }

    @Override
    protected void initInterstitial() {
        if(adListener == null){
            adListener = new LevelPlayInterstitialAdListener() {
                @Override
                public void onAdLoaded(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                    AdLogUtil.Log().d(logTag, "onAdLoaded, levelPlayAdInfo=" + levelPlayAdInfo.toString());
                    double revenue = levelPlayAdInfo.getRevenue();
                    if(revenue > 0){
                        // This uses the same scaling as the other formats, so revenue 0.004
                        // becomes an eCPM price of 400; zero revenue sets no price before
                        // adLoaded.
                        setEcpmPrice(revenue * 1000 * 100);
                    }
                    adLoaded();
                }

                @Override
                public void onAdLoadFailed(@NonNull LevelPlayAdError levelPlayAdError) {
                    AdLogUtil.Log().w(logTag, "onAdLoadFailed, levelPlayAdError=" + levelPlayAdError.toString());
                    adFailedToLoad(new TAdErrorCode(levelPlayAdError.getErrorCode(), levelPlayAdError.getErrorMessage()));
                }

                @Override
                public void onAdDisplayed(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                    AdLogUtil.Log().w(logTag, "onAdDisplayed, levelPlayAdInfo=" + levelPlayAdInfo);
                    adImpression(null);
                }

                @Override
                public void onAdDisplayFailed(@NonNull LevelPlayAdError levelPlayAdError, @NonNull LevelPlayAdInfo levelPlayAdInfo) {
                    AdLogUtil.Log().w(logTag, "onAdDisplayFailed, levelPlayAdInfo=" + levelPlayAdInfo + ", LevelPlayAdError =" + levelPlayAdError);
                    // A display failure is reported as a show error with the SDK's code and
                    // message.
                    onAdShowError(new TAdErrorCode(levelPlayAdError.getErrorCode(), levelPlayAdError.getErrorMessage()));
                }

                @Override
                public void onAdClicked(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                    AdLogUtil.Log().w(logTag, "onAdClicked, levelPlayAdInfo=" + levelPlayAdInfo);
                    adClicked(null);
                }

                @Override
                public void onAdClosed(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                    AdLogUtil.Log().w(logTag, "onAdClosed, levelPlayAdInfo=" + levelPlayAdInfo);
                    adClosed();
                }

                // Ad info changes are only logged.
                @Override
                public void onAdInfoChanged(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                    AdLogUtil.Log().w(logTag, "onAdInfoChanged, levelPlayAdInfo=" + levelPlayAdInfo);
                }
            };
        }
    }

    /**
     * A missing network fails the load at once with the fixed code 30003; otherwise the load waits
     * for SDK start-up.
     */
    @Override
    protected void onInterstitialStartLoad() {
        if(mNetwork == null){
            adFailedToLoad(new TAdErrorCode(30003, "network is null"));
            return;
        }
        ExistsCheck.initIronSource(mNetwork.getApplicationId(), new LevelPlayInitListener() {
            @Override
            public void onInitSuccess(@NonNull LevelPlayConfiguration levelPlayConfiguration) {
                // The ad object is made once per instance, on the first successful start-up, and
                // is reloaded on later loads.
                if(interstitialAd == null){
                    interstitialAd = new LevelPlayInterstitialAd(mNetwork.getCodeSeatId());
                    interstitialAd.setListener(adListener);
                }
                interstitialAd.loadAd();
            }

            @Override
            public void onInitFailed(@NonNull LevelPlayInitError error) {
                adFailedToLoad(new TAdErrorCode(error.getErrorCode(), error.getErrorMessage()));
            }
        });
    }

    /**
     * Both checks report ERROR_SHOW_EXCEPTION: an empty code seat id, or an ad not yet created or
     * not ready. A null activity passes the checks but shows nothing and reports nothing.
     */
    @Override
    protected void onInterstitialShow(Activity activity) {
        if(mNetwork == null || TextUtils.isEmpty(mNetwork.getCodeSeatId())){
            onAdShowError(TAdErrorCode.ERROR_SHOW_EXCEPTION);
            return;
        }
        if(interstitialAd == null || !interstitialAd.isAdReady()){
            onAdShowError(TAdErrorCode.ERROR_SHOW_EXCEPTION);
            return;
        }
        if(activity != null){
            interstitialAd.showAd(activity);
        }
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isAdReady();
    }

    /**
     * If the SDK already holds a ready ad when the base timeout fires, the load is reported as a
     * success instead of a timeout.
     */
    @Override
    public void onTimeOut() {
        if(isLoaded()){
            adLoaded();
        }else {
            super.onTimeOut();
        }
    }

    /**
     * Both references are cleared after the base cleanup. A later load needs initInterstitial
     * again to rebuild the listener, and the ad object is recreated on the next successful
     * start-up.
     */
    @Override
    public void destroyAd() {
        super.destroyAd();
        AdLogUtil.Log().d("iron_source_log", "destroy " + getLogString());
        interstitialAd = null;
        adListener = null;
    }
}
