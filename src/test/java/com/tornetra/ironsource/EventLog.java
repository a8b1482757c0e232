/*
 * Turns each AdListener callback into one text line, appended in arrival order, so a test can
 * check a whole sequence of events with a single list comparison.
 */
package com.tornetra.ironsource;

import com.tornetra.common.base.AdListener;
import com.tornetra.common.bean.TAdErrorCode;

import java.util.ArrayList;
import java.util.List;

/** The host app's listener: every event it receives is kept as one line. */
public class EventLog implements AdListener {
    /**
     * Public and mutable: tests read it and clear it directly.
     */
    public final List<String> events = new ArrayList<>();

    protected void add(String event) {
        events.add(event);
    }

    @Override
    public void onAdLoaded(double ecpmPrice) {
        // Java's double formatting gives whole prices one decimal, so 200 logs as "200.0" and a
        // price never set as "0.0".
        add("loaded price=" + ecpmPrice);
    }

    @Override
    public void onAdFailedToLoad(TAdErrorCode error) {
        add("load failed " + error.getErrorCode() + " " + error.getErrorMessage());
    }

    @Override
    public void onAdImpression() {
        add("impression");
    }

    @Override
    public void onAdClicked() {
        add("click");
    }

    @Override
    public void onAdClosed() {
        add("closed");
    }

    @Override
    public void onAdShowError(TAdErrorCode error) {
        add("show error " + error.getErrorCode() + " " + error.getErrorMessage());
    }

    @Override
    public void onReward() {
        add("reward");
    }
}
