// Stand-in of the host ad-mediation SDK, which can't be had here: only what the adapter, the
// example and the tests call.
package com.tornetra.common.base;

import android.app.Activity;
import android.content.Context;

import com.tornetra.common.bean.Network;

public abstract class BaseVideo extends BaseAd {
    public BaseVideo(Context context, Network network) {
        super(context, network);
    }

    @Override
    protected void initAd() {
        initVideo();
    }

    @Override
    protected void startLoad() {
        onVideoStartLoad();
    }

    @Override
    public void show(Activity activity) {
        onVideoShow(activity);
    }

    public abstract boolean isLoaded();

    protected abstract void initVideo();

    protected abstract void onVideoStartLoad();

    protected abstract void onVideoShow(Activity activity);
}
