// Stand-in of the host ad-mediation SDK, which can't be had here: only what the adapter, the
// example and the tests call.
package com.tornetra.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;

import java.lang.ref.WeakReference;

/**
 * What the host's interstitial, video and banner share: the context and network, the load timer,
 * the price and the events, which go on to the app's listener.
 */
public abstract class BaseAd {
    protected WeakReference<Context> mContext;
    protected Network mNetwork;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOut = this::onTimeOut;
    private AdListener listener;
    private double ecpmPrice;

    protected BaseAd(Context context, Network network) {
        mContext = new WeakReference<>(context);
        mNetwork = network;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Runs the format's init hook, starts the load timer, then the start-load hook. */
    public void loadAd() {
        initAd();
        handler.postDelayed(timeOut, getTimeOutTime());
        startLoad();
    }

    public abstract void show(Activity activity);

    protected abstract void initAd();

    protected abstract void startLoad();

    protected int getTimeOutTime() {
        return 10 * 1000;
    }

    public void onTimeOut() {
        adFailedToLoad(TAdErrorCode.ERROR_AD_REQUEST_TIME_OUT);
    }

    public void destroyAd() {
        handler.removeCallbacks(timeOut);
    }

    protected void setEcpmPrice(double ecpmPrice) {
        this.ecpmPrice = ecpmPrice;
    }

    protected void adLoaded() {
        handler.removeCallbacks(timeOut);
        if (listener != null) {
            listener.onAdLoaded(ecpmPrice);
        }
    }

    protected void adFailedToLoad(TAdErrorCode error) {
        handler.removeCallbacks(timeOut);
        if (listener != null) {
            listener.onAdFailedToLoad(error);
        }
    }

    /** The detail is the host's own; the adapter passes null. */
    protected void adImpression(Object detail) {
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    protected void adClicked(Object detail) {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    protected void adClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    protected void onAdShowError(TAdErrorCode error) {
        if (listener != null) {
            listener.onAdShowError(error);
        }
    }

    protected void onReward() {
        if (listener != null) {
            listener.onReward();
        }
    }

    protected String getLogString() {
        return " network=" + getClass().getSimpleName()
                + " codeSeatId=" + (mNetwork == null ? null : mNetwork.getCodeSeatId());
    }
}
