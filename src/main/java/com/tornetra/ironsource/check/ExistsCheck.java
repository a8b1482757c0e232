/*
 * Starts the LevelPlay mediation SDK once per process and serves as the IronSource ad source that
 * hands ad objects to the shared ad framework. The banner, interstitial and rewarded video classes
 * each call initIronSource before every load. After one success, the static initialized and
 * adQualityEnabled fields let later calls reply at once without a second LevelPlay.init.
 * Interstitial and video objects pass through IronSourceFactory, the banner is returned directly,
 * and splash, native, native view holder and price query return null.
 */
package com.tornetra.ironsource.check;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.cloud.sdk.commonutil.util.HSCoreUtil;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.base.BaseQueryPrice;
import com.tornetra.common.base.BaseSplash;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.AppStartInfo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.interfacz.IBaseAdSummary;
import com.tornetra.ironsource.excuter.IronSourceBanner;
import com.tornetra.ironsource.excuter.IronSourceInterstitial;
import com.tornetra.ironsource.excuter.IronSourceVideo;
import com.tornetra.ironsource.mock.IronSourceFactory;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

import java.util.Arrays;
import java.util.List;

@Keep
public class ExistsCheck implements IBaseAdSummary {
    /**
     * Set only on a successful LevelPlay init; a failed init leaves it false, so the next
     * initIronSource call tries again.
     */
    private static boolean initialized = false;
    /**
     * Cached from the first successful configuration so later callers receive a
     * LevelPlayConfiguration carrying the same ad-quality flag.
     */
    private static boolean adQualityEnabled;

    /**
     * Every ad load comes through here with its network's application id as the app key; the
     * outcome goes to initListener, which may be null.
     */
    @Keep
    public static void initIronSource(String appKey, LevelPlayInitListener initListener) {
        // An empty app key fails at once with the init-failed code, and LevelPlay is not called.
        if(TextUtils.isEmpty(appKey)){
            if(initListener != null){
                initListener.onInitFailed(new LevelPlayInitError(TAdErrorCode.ERROR_AD_SOURCE_INIT_FAILED.getErrorCode(), "app key is empty"));
            }
            return;
        }
        // Consent and child-directed flags are pushed on every call, before the initialized
        // shortcut, so a change in AppStartInfo reaches IronSource even after start-up;
        // do_not_sell is the negation of userConsent, so consent true sends "false".
        IronSource.setConsent(AppStartInfo.userConsent);
        IronSource.setMetaData("do_not_sell", String.valueOf(!AppStartInfo.userConsent));
        IronSource.setMetaData("is_child_directed", String.valueOf(AppStartInfo.ageRestrictedUser));
        if(initialized){
            if(initListener != null){
                initListener.onInitSuccess(new LevelPlayConfiguration(adQualityEnabled));
            }
            return;
        }
        // The advertiser id read from IronSource is passed to LevelPlay as the user id.
        String adId = IronSource.getAdvertiserId(HSCoreUtil.getContext());

        //LevelPlay SDK can be initialized with additional configurations.
        final List<LevelPlay.AdFormat> legacyAdFormats = Arrays.asList(LevelPlay.AdFormat.REWARDED, LevelPlay.AdFormat.INTERSTITIAL, LevelPlay.AdFormat.BANNER);
        // Rewarded, interstitial and banner are registered as legacy formats, the same three
        // formats this source returns objects for.
        final LevelPlayInitRequest initRequest = new LevelPlayInitRequest.Builder(appKey)
                .withLegacyAdFormats(legacyAdFormats)
                .withUserId(adId)
                .build();

        LevelPlay.init(HSCoreUtil.getContext(), initRequest, new LevelPlayInitListener() {
            @Override
            public void onInitSuccess(@NonNull LevelPlayConfiguration configuration) {
                // Record the ad-quality flag and mark start-up done before forwarding, so any call
                // from here on takes the shortcut above.
                adQualityEnabled = configuration.isAdQualityEnabled();
                initialized = true;
                if(initListener != null){
                    initListener.onInitSuccess(configuration);
                }
            }

            @Override
            public void onInitFailed(@NonNull LevelPlayInitError error) {
                if(initListener != null){
                    initListener.onInitFailed(error);
                }
            }
        });

    }


    /**
     * Does nothing; SDK start-up happens lazily in initIronSource when an ad first loads.
     */
    @Keep
    @Override
    public void init(@NonNull Context context, AdSourceConfig info) {

    }

    @Override
    public BaseNativeViewHolder getNativeViewHolder() {
        return null;
    }

    @Keep
    @Override
    public BaseSplash getSplash(Context context, Network network) {
        return null;
    }

    @Keep
    @Override
    public BaseInterstitial getInterstitial(Context context, Network network) {
        // Builds the SDK-backed interstitial and returns what
        // IronSourceFactory.createBaseInterstitial makes from it; the video below follows the same
        // path.
        return IronSourceFactory.createBaseInterstitial(context, network, new IronSourceInterstitial(context, network));
    }

    @Keep
    @Override
    public BaseBanner getBanner(Context context, Network network, int adSize, int requestType) {
        return new IronSourceBanner(context, network, adSize);
    }

    @Keep
    @Override
    public BaseNative getNative(Context context, Network network, int requestType) {
        return null;
    }

    @Keep
    @Override
    public BaseVideo getVideo(Context context, Network network) {
        return IronSourceFactory.createBaseVideo(context, network, new IronSourceVideo(context, network));
    }

    @Keep
    @Override
    public BaseQueryPrice getQueryPrice() {
        return null;
    }
}
