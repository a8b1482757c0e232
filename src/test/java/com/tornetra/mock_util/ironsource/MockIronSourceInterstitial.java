/*
 * Replaces the interstitial in automatic-test mode. It is always ready, loads without any SDK
 * call, and on show reports an impression then a close, never a click or a reward.
 */
package com.tornetra.mock_util.ironsource;

import android.app.Activity;
import android.content.Context;

import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.bean.Network;

/** The kind of mock that the maker's test module puts on the class path for automatic tests. */
public class MockIronSourceInterstitial extends BaseInterstitial {
    public MockIronSourceInterstitial(Context context, Network network) {
        super(context, network);
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    protected void initInterstitial() {
    }

    @Override
    protected void onInterstitialStartLoad() {
        // adLoaded also cancels BaseAd's load timer.
        adLoaded();
    }

    @Override
    protected void onInterstitialShow(Activity activity) {
        adImpression(null);
        adClosed();
    }
}
