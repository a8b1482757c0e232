// Stand-in of the host ad-mediation SDK, which can't be had here: only what the adapter, the
// example and the tests call.
package com.tornetra.common.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tornetra.common.bean.Network;

public abstract class BaseBanner extends BaseAd {
    public BaseBanner(Context context, Network network) {
        super(context, network);
    }

    @Override
    protected void initAd() {
        getBanner();
    }

    @Override
    protected void startLoad() {
        onBannerLoad();
    }

    /** The host places the banner's view in the activity, then lets the adapter show it. */
    @Override
    public void show(Activity activity) {
        View view = getBanner();
        if (view != null && view.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        }
        showBanner();
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        onBannerDestroy();
    }

    protected abstract View getBanner();

    protected abstract void showBanner();

    protected abstract void onBannerLoad();

    protected abstract void onBannerDestroy();
}
