/*
 * Loads and shows an IronSource demand-only interstitial for one placement, using the network's
 * code seat id as the placement id, and reports outcomes through the base interstitial callbacks.
 * onInterstitialStartLoad checks the network, SDK init, main activity and seat id, then registers
 * a listener and starts the load; the listener posts each SDK callback onto the main thread. The
 * timedOut flag is shared between onTimeOut and the load callbacks: once it is set, only the
 * timeout path reports the load result, based on the SDK's ready check. onInterstitialShow
 * registers the listener again before showing, and isLoaded asks the SDK directly instead of
 * keeping its own state.
 */
package com.tornetra.ironsource;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cloud.sdk.commonutil.util.LifecycleUtil;
import com.cloud.sdk.commonutil.util.Preconditions;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.ironsource.check.ExistsCheck;
import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

public class IronSourceInterstitial extends BaseInterstitial {

    // Set once the load has timed out, so late load callbacks are ignored
    boolean timedOut = false;

    public IronSourceInterstitial(Context context, Network network) {
        super(context, network);
    }

    @Override
    protected void initInterstitial() {

    }

    @Override
    protected void onInterstitialStartLoad() {

        // Each early exit reports adFailedToLoad and returns before any listener is set or load is
        // started, so no SDK callback follows a failed precondition.
        if (null == mNetwork) {
            adFailedToLoad(new TAdErrorCode(30003,
                    "network is null"));
            return;
        }

        // ExistsCheck.initIronSource receives the network's application id; a false result ends
        // the load with the init-failed code.
        if (!ExistsCheck.initIronSource(mNetwork.getApplicationId())) {
            AdLogUtil.Log().e("iron_source_log","onInterstitialStartLoad init fail");
            adFailedToLoad(TAdErrorCode.ERROR_AD_SOURCE_INIT_FAILED);
            return;
        }
        Activity mainActivity = LifecycleUtil.getMainActivity();
        // The SDK load call needs an activity, so a missing main activity fails the load in the
        // same way as an empty seat id, with the same code and message.
        if (null == mainActivity || TextUtils.isEmpty(mNetwork.getCodeSeatId())) {
            adFailedToLoad(new TAdErrorCode(30003,
                    "code seat id is null"));
            AdLogUtil.Log().e("iron_source_log", "IronSourceInterstitial --> onInterstitialStartLoad " +
                    "--> null == mainActivity || null == mNetwork" + getLogString());
            return;
        }
        // The listener has to be set before the load call so the ready or failed callback reaches
        // this object; it is registered through a static IronSource setter, so the most recent
        // registration is the one that receives events.
        setListener();
        IronSource.loadISDemandOnlyInterstitial(mainActivity, mNetwork.getCodeSeatId());
    }

    private void setListener(){
        IronSource.setISDemandOnlyInterstitialListener(new ISDemandOnlyInterstitialListener() {
            @Override
            public void onInterstitialAdReady(String instanceId) {
                AdLogUtil.Log().d("iron_source_log","IronSourceInterstitial --> onInterstitialAdReady instanceId = " + instanceId +
                        getLogString());
                // After a timeout, onTimeOut has already reported the result, so a late ready
                // callback is only logged. The flag is read when the posted task runs on the main
                // thread, so a timeout landing between posting and running is seen too.
                Preconditions.runOnMainThread(()-> {
                    if (!timedOut) {
                        adLoaded();
                    }
                });
                // Each listener callback ends by setting ContextProvider's activity to null,
                // whether or not a result was posted.
                ContextProvider.getInstance().updateActivity(null);
            }

            @Override
            public void onInterstitialAdLoadFailed(String instanceId, final IronSourceError ironSourceError) {
                AdLogUtil.Log().d("iron_source_log","IronSourceInterstitial --> onInterstitialAdLoadFailed --> instanceId = "
                        + instanceId + " --- error = " + ironSourceError + getLogString());
                // A null error reports nothing here, leaving the load to end through onTimeOut. The
                // timeout flag is read when the posted task runs on the main thread.
                Preconditions.runOnMainThread(()-> {
                    if (null != ironSourceError && !timedOut) {
                        adFailedToLoad(new TAdErrorCode(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage()));
                    }
                });
                ContextProvider.getInstance().updateActivity(null);
            }

            @Override
            public void onInterstitialAdOpened(String instanceId) {
                AdLogUtil.Log().d("iron_source_log","IronSourceInterstitial --> onInterstitialAdOpened instanceId = " + instanceId + getLogString());
                Preconditions.runOnMainThread(new Preconditions.Callback() {
                    @Override
                    public void onRun() {
                        // The open callback counts as the impression; no extra data is passed.
                        adImpression(null);
                    }
                });
                ContextProvider.getInstance().updateActivity(null);
            }

            @Override
            public void onInterstitialAdClosed(String instanceId) {
                AdLogUtil.Log().d("iron_source_log","IronSourceInterstitial --> onInterstitialAdClosed instanceId = " + instanceId + getLogString());
                Preconditions.runOnMainThread(()-> adClosed());
                ContextProvider.getInstance().updateActivity(null);
            }

            @Override
            public void onInterstitialAdShowFailed(String instanceId, IronSourceError ironSourceError) {
                AdLogUtil.Log().d("iron_source_log","IronSourceInterstitial --> onRewardedVideoAdShowFailed " + ironSourceError + getLogString());
                // A null show error posts nothing, so the caller gets no show failure in that
                // case; the activity is still cleared below.
                if (null!=ironSourceError){
                    Preconditions.runOnMainThread(() -> onAdShowError(new TAdErrorCode(ironSourceError.getErrorCode(),"IronSourceInterstitial --> ironSourceError : "+ ironSourceError.getErrorMessage())));
                }
                ContextProvider.getInstance().updateActivity(null);
            }

            @Override
            public void onInterstitialAdClicked(String instanceId) {
                AdLogUtil.Log().d("iron_source_log","IronSourceInterstitial --> onInterstitialAdClicked instanceId = " + instanceId + getLogString());
                Preconditions.runOnMainThread(new Preconditions.Callback() {
                    @Override
                    public void onRun() {
                        adClicked(null);
                    }
                });
                ContextProvider.getInstance().updateActivity(null);
            }
        });
    }

    @Override
    protected void onInterstitialShow(Activity activity) {
        if (mNetwork == null || TextUtils.isEmpty(mNetwork.getCodeSeatId())) {
            onAdShowError(TAdErrorCode.ERROR_SHOW_EXCEPTION);
            return;
        }
        // A placement that is not ready fails at once with ERROR_SHOW_EXCEPTION and no show call
        // is made; otherwise the listener is registered again so show callbacks reach this object
        // even if another instance set the listener after this one loaded.
        if (IronSource.isISDemandOnlyInterstitialReady(mNetwork.getCodeSeatId())) {
            setListener();
            IronSource.showISDemandOnlyInterstitial(mNetwork.getCodeSeatId());
        } else {
            onAdShowError(TAdErrorCode.ERROR_SHOW_EXCEPTION);
        }
    }

    @Override
    public boolean isLoaded() {
        // Each call asks the SDK, so the answer follows the SDK's current state rather than the
        // last callback seen.
        return mNetwork != null && !TextUtils.isEmpty(mNetwork.getCodeSeatId()) && IronSource.isISDemandOnlyInterstitialReady(mNetwork.getCodeSeatId());
    }


    @Override
    protected int getTimeOutTime() {
        // Returns 30 * 1000 = 30000 as the load time limit handed to the base class.
        return 30 * 1000;
    }

    @Override
    public void onTimeOut() {
        // The flag is set first so any ready or failed task that runs on the main thread after
        // this point skips its report. Example: the ad becomes ready just as time runs out;
        // isReady is true, adLoaded is reported here once, and the later ready task sees timedOut
        // and does nothing.
        timedOut = true;
        boolean isReady = mNetwork != null && !TextUtils.isEmpty(mNetwork.getCodeSeatId()) && IronSource.isISDemandOnlyInterstitialReady(mNetwork.getCodeSeatId());
        if (isReady) {
            adLoaded();
        } else {
            adFailedToLoad(TAdErrorCode.ERROR_AD_REQUEST_TIME_OUT);
        }
    }

    @Override
    public void destroyAd() {
        // The base cleanup runs first, then the SDK's held activity is cleared as the listener
        // callbacks do.
        super.destroyAd();
        ContextProvider.getInstance().updateActivity(null);
        AdLogUtil.Log().d("iron_source_log", "destroy " + getLogString());
    }
}
