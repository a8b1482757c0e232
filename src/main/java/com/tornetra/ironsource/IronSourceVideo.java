/*
 * Loads and shows an IronSource demand-only rewarded video for one placement, using the network's
 * code seat id as the placement id, and reports load, show, click, close and reward events through
 * the base video callbacks. onVideoStartLoad checks the network, SDK init, main activity and seat
 * id, then registers a listener and starts the load; each listener callback posts its report onto
 * the main thread. The timedOut flag links onTimeOut to the load callbacks: once it is set, only
 * the timeout path reports the load result, based on the SDK's availability check. onVideoShow
 * registers the listener again before showing, and isLoaded queries the SDK directly.
 */
package com.tornetra.ironsource;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cloud.sdk.commonutil.util.LifecycleUtil;
import com.cloud.sdk.commonutil.util.Preconditions;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.ironsource.check.ExistsCheck;
import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

public class IronSourceVideo extends BaseVideo {

    // Set once the load has timed out, so late load callbacks are ignored
    boolean timedOut = false;

    public IronSourceVideo(Context context, Network network) {
        super(context, network);
    }

    @Override
    protected void initVideo() {

    }

    @Override
    protected void onVideoStartLoad() {
        // Each early exit reports adFailedToLoad and returns before any listener is set or load is
        // started, so no SDK callback can follow.
        if (null == mNetwork) {
            adFailedToLoad(new TAdErrorCode(30003,
                    "network is null"));
            return;
        }

        // A false result from ExistsCheck.initIronSource for the network's application id ends the
        // load with the init-failed code.
        if (!ExistsCheck.initIronSource(mNetwork.getApplicationId())) {
            AdLogUtil.Log().e("iron_source_log","onVideoStartLoad init fail");
            adFailedToLoad(TAdErrorCode.ERROR_AD_SOURCE_INIT_FAILED);
            return;
        }
        Activity mainActivity = LifecycleUtil.getMainActivity();
        // The load call needs an activity, so a missing main activity fails in the same way as an
        // empty seat id, with the same code and message.
        if (null == mainActivity || TextUtils.isEmpty(mNetwork.getCodeSeatId())) {
            adFailedToLoad(new TAdErrorCode(30003,
                    "code seat id is null"));
            AdLogUtil.Log().e("iron_source_log", "IronSourceVideo --> onVideoStartLoad" +
                    " --> null == mainActivity || null == mNetwork" + getLogString());
            return;
        }
        // The listener must be registered before the load call, and it goes through a static
        // IronSource setter, so the latest registration receives the callbacks.
        setListener();
        IronSource.loadISDemandOnlyRewardedVideo(mainActivity, mNetwork.getCodeSeatId());
    }

    private void setListener() {
        IronSource.setISDemandOnlyRewardedVideoListener(new ISDemandOnlyRewardedVideoListener() {
            @Override
            public void onRewardedVideoAdLoadSuccess(String instanceId) {
                AdLogUtil.Log().d("iron_source_log",
                        "IronSourceVideo --> onRewardedVideoAdLoadSuccess s = " + instanceId + getLogString());
                // After a timeout, onTimeOut has already reported the result, so a late success is
                // only logged. The flag is read when the posted task runs on the main thread.
                Preconditions.runOnMainThread(() -> {
                    if (!timedOut) {
                        adLoaded();
                    }
                });
                ContextProvider.getInstance().updateActivity(null);
            }

            @Override
            public void onRewardedVideoAdLoadFailed(String instanceId, final IronSourceError ironSourceError) {
                AdLogUtil.Log().d("iron_source_log",
                        "IronSourceVideo --> onRewardedVideoAdLoadFailed s = " + instanceId + "  --- ironSourceError = " + ironSourceError + getLogString());
                // A null error posts nothing, so the load can then end only through onTimeOut; a
                // non-null error whose task runs after the timeout is dropped as well.
                Preconditions.runOnMainThread(() -> {
                    if (null != ironSourceError && !timedOut) {
                        adFailedToLoad(new TAdErrorCode(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage()));
                    }
                });
                ContextProvider.getInstance().updateActivity(null);
            }

            @Override
            public void onRewardedVideoAdOpened(String instanceId) {
                AdLogUtil.Log().d("iron_source_log",
                        "IronSourceVideo --> onRewardedVideoAdOpened s = " + instanceId + getLogString());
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
            public void onRewardedVideoAdClosed(String instanceId) {
                AdLogUtil.Log().d("iron_source_log",
                        "IronSourceVideo --> onRewardedVideoAdClosed s = " + instanceId + getLogString());
                Preconditions.runOnMainThread(() -> adClosed());
                ContextProvider.getInstance().updateActivity(null);
            }

            @Override
            public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError ironSourceError) {
                AdLogUtil.Log().d("iron_source_log",
                        "IronSourceVideo --> onRewardedVideoAdShowFailed s = " + instanceId + " ---  ironSourceError = " + ironSourceError + getLogString());
                // Only a non-null error is reported, and only then is ContextProvider's activity
                // cleared; a null error leaves both the caller and ContextProvider as they were.
                if(null!=ironSourceError){
                    Preconditions.runOnMainThread(() -> onAdShowError(new TAdErrorCode(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage())));
                    ContextProvider.getInstance().updateActivity(null);
                }
            }

            @Override
            public void onRewardedVideoAdClicked(String instanceId) {
                AdLogUtil.Log().d("iron_source_log",
                        "IronSourceVideo --> onRewardedVideoAdClicked s = " + instanceId + getLogString());
                // This callback posts the click but, unlike the others, does not clear
                // ContextProvider's activity.
                Preconditions.runOnMainThread(new Preconditions.Callback() {
                    @Override
                    public void onRun() {
                        adClicked(null);
                    }
                });
            }

            @Override
            public void onRewardedVideoAdRewarded(String instanceId) {
                AdLogUtil.Log().d("iron_source_log",
                        "IronSourceVideo --> onRewardedVideoAdRewarded s = " + instanceId + getLogString());
                // The reward goes through the static notifyReward with the outer instance, posted
                // on its own and apart from the close event, so its order relative to adClosed
                // follows the order of the SDK callbacks.
                Preconditions.runOnMainThread(() -> notifyReward(IronSourceVideo.this));
                ContextProvider.getInstance().updateActivity(null);
            }

        });
    }


    /**
     * Calls onReward on the given video; the argument is dereferenced directly, so it must not be
     * null.
     */
    static void notifyReward(IronSourceVideo video) {
        video.onReward();
    }

    @Override
    protected void onVideoShow(Activity activity) {
        if (mNetwork == null || TextUtils.isEmpty(mNetwork.getCodeSeatId())) {
            onAdShowError(TAdErrorCode.ERROR_SHOW_EXCEPTION);
            return;
        }
        // When the video is not available, the failure is logged and reported as
        // ERROR_SHOW_EXCEPTION with no show call; when it is, the listener is registered again
        // first so show and reward callbacks reach this object.
        boolean available = IronSource.isISDemandOnlyRewardedVideoAvailable(mNetwork.getCodeSeatId());
        if (available) {
            setListener();
            IronSource.showISDemandOnlyRewardedVideo(mNetwork.getCodeSeatId());
        } else {
            AdLogUtil.Log().d("iron_source_log", "IronSourceVideo --> onVideoShow --> available == false" + getLogString());
            onAdShowError(TAdErrorCode.ERROR_SHOW_EXCEPTION);
        }
    }
    
    @Override
    public boolean isLoaded() {
        // Each call asks the SDK, so the answer follows the SDK's current availability and not the
        // last callback seen.
        return mNetwork != null && !TextUtils.isEmpty(mNetwork.getCodeSeatId()) && IronSource.isISDemandOnlyRewardedVideoAvailable(mNetwork.getCodeSeatId());
    }


    @Override
    protected int getTimeOutTime() {
        // Returns 30 * 1000 = 30000 as the load time limit handed to the base class.
        return 30 * 1000;
    }

    @Override
    public void onTimeOut() {
        // The flag is set first so success or failure tasks that run on the main thread after this
        // point skip their report. Example: the load fails just before time runs out and its task
        // has not yet run; isReady is false, ERROR_AD_REQUEST_TIME_OUT is reported once, and the
        // failure task then does nothing.
        timedOut = true;
        boolean isReady = mNetwork != null && !TextUtils.isEmpty(mNetwork.getCodeSeatId()) && IronSource.isISDemandOnlyRewardedVideoAvailable(mNetwork.getCodeSeatId());
        if (isReady) {
            adLoaded();
        } else {
            adFailedToLoad(TAdErrorCode.ERROR_AD_REQUEST_TIME_OUT);
        }
    }


    @Override
    public void destroyAd() {
        // The base cleanup runs first, then the activity held by ContextProvider is cleared as the
        // listener callbacks do.
        super.destroyAd();
        ContextProvider.getInstance().updateActivity(null);
        AdLogUtil.Log().d("iron_source_log", "destroy " + getLogString());
    }
}
