// Stand-in of the host ad-mediation SDK, which can't be had here: only what the adapter, the
// example and the tests call.
package com.tornetra.common.base;

import android.app.Activity;
import android.content.Context;

import com.tornetra.common.bean.Network;

public abstract class BaseInterstitial extends BaseAd {
    public BaseInterstitial(Context context, Network network) {
        super(context, network);
    }

    @Override
    protected void initAd() {
        initInterstitial();
    }

    @Override
    protected void startLoad() {
        onInterstitialStartLoad();
    }

    @Override
    public void show(Activity activity) {
        onInterstitialShow(activity);
    }

    public abstract boolean isLoaded();

    protected abstract void initInterstitial();

    protected abstract void onInterstitialStartLoad();

    protected abstract void onInterstitialShow(Activity activity);
}
