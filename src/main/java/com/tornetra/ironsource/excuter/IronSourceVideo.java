/*
 * Drives IronSource rewarded video ads through LevelPlay for the shared BaseVideo flow. initVideo
 * builds one listener that turns SDK callbacks, including the reward, into base class events.
 * onVideoStartLoad starts the SDK through ExistsCheck.initIronSource and creates and loads the
 * LevelPlayRewardedAd after a successful start-up. Showing, isLoaded and onTimeOut rely on the
 * SDK's readiness check, and destroyAd clears both the ad and the listener.
 */
package com.tornetra.ironsource.excuter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.ironsource.check.ExistsCheck;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

@Keep
public class IronSourceVideo extends BaseVideo {
    private LevelPlayRewardedAd rewardedAd;
    /**
     * Made once by initVideo; the rewarded ad takes it when first created, so initVideo must come
     * before the first load for events to arrive here.
     */
    private LevelPlayRewardedAdListener adListener;
    private String logTag = "IronSourceVideo";

    public IronSourceVideo(Context context, Network network) {
        super(context, network);
    }

    /**
     * Guarded by a null check, so repeated calls keep the first listener until destroyAd clears
     * it.
     */
    @Override
    protected void initVideo() {
        if(adListener == null){
            adListener = new LevelPlayRewardedAdListener() {
                @Override
                public void onAdLoaded(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                    AdLogUtil.Log().d(logTag, "onAdLoaded, levelPlayAdInfo=" + levelPlayAdInfo);
                    double revenue = levelPlayAdInfo.getRevenue();
                    if(revenue > 0){
                        // Revenue times 1000 times 100 gives the eCPM price, so 0.0015 becomes
                        // 150; non-positive revenue leaves the price unset.
                        setEcpmPrice(revenue * 1000 * 100);
                    }
                    adLoaded();
                }

                @Override
                public void onAdLoadFailed(@NonNull LevelPlayAdError levelPlayAdError) {
                    AdLogUtil.Log().w(logTag, "onAdLoadFailed, levelPlayAdError=" + levelPlayAdError);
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
                    // Display failures go to onAdShowError with the SDK's code and message,
                    // separate from load failures.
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

                // Ad info changes are ignored.
                @Override
                public void onAdInfoChanged(@NonNull LevelPlayAdInfo levelPlayAdInfo) {

                }

                // The reward's details are only logged; the base class is told through onReward
                // without them.
                @Override
                public void onAdRewarded(@NonNull LevelPlayReward levelPlayReward, @NonNull LevelPlayAdInfo levelPlayAdInfo) {
                    AdLogUtil.Log().w(logTag, "onAdRewarded, levelPlayAdInfo=" + levelPlayAdInfo + ", reward = " + levelPlayReward);
                    onReward();
                }
            };
        }
    }

    @Override
    protected void onVideoStartLoad() {
        // Without a network the load fails at once with the fixed code 30003, and the SDK is not
        // touched.
        if(mNetwork == null){
            adFailedToLoad(new TAdErrorCode(30003, "network is null"));
            return;
        }

        ExistsCheck.initIronSource(mNetwork.getApplicationId(), new LevelPlayInitListener() {
            @Override
            public void onInitSuccess(@NonNull LevelPlayConfiguration levelPlayConfiguration) {
                // Created on the first successful start-up only, so later loads reuse the same ad
                // object and listener.
                if(rewardedAd == null) {
                    // Instantiate an ad object.
                    rewardedAd = new LevelPlayRewardedAd(mNetwork.getCodeSeatId());
                    // Set the listener to receive callbacks.
                    rewardedAd.setListener(adListener);
                }

                // Use the loadAd() API for loading rewarded ads.
                rewardedAd.loadAd();
            }

            // Start-up failures surface as load failures carrying the SDK's init error code and
            // message.
            @Override
            public void onInitFailed(@NonNull LevelPlayInitError error) {
                adFailedToLoad(new TAdErrorCode(error.getErrorCode(), error.getErrorMessage()));
            }
        });
    }

    /**
     * An empty code seat id, or an ad that is missing or not ready, yields ERROR_SHOW_EXCEPTION; a
     * null activity passes both checks, and nothing is shown or reported.
     */
    @Override
    protected void onVideoShow(Activity activity) {
        if(mNetwork == null || TextUtils.isEmpty(mNetwork.getCodeSeatId())){
            onAdShowError(TAdErrorCode.ERROR_SHOW_EXCEPTION);
            return;
        }
        if(rewardedAd == null || (!rewardedAd.isAdReady())){
            onAdShowError(TAdErrorCode.ERROR_SHOW_EXCEPTION);
            return;
        }
        if(activity != null){
            rewardedAd.showAd(activity);
        }
    }

    @Override
    public boolean isLoaded() {
        return rewardedAd != null && rewardedAd.isAdReady();
    }

    /**
     * A timeout that finds a ready ad is reported as loaded instead of going to the base timeout
     * handling.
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
     * Clears the ad and listener after the base cleanup; initVideo must run again before a new
     * load for callbacks to be attached.
     */
    @Override
    public void destroyAd() {
        super.destroyAd();
        AdLogUtil.Log().d("iron_source_log", "destroy " + getLogString());
        rewardedAd = null;
        adListener = null;
    }
}
