// Stand-in of the host ad-mediation SDK, which can't be had here: only what the adapter, the
// example and the tests call.
package com.tornetra.common.base;

import com.tornetra.common.bean.TAdErrorCode;

/** The one listener that the app sets on an ad; every event has a no-op default. */
public interface AdListener {
    default void onAdLoaded(double ecpmPrice) {
    }

    default void onAdFailedToLoad(TAdErrorCode error) {
    }

    default void onAdImpression() {
    }

    default void onAdClicked() {
    }

    default void onAdClosed() {
    }

    default void onAdShowError(TAdErrorCode error) {
    }

    default void onReward() {
    }
}
