// Stand-in of the host ad-mediation SDK, which can't be had here: only what the adapter, the
// example and the tests call.
package com.tornetra.common.interfacz;

import android.content.Context;

import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.base.BaseQueryPrice;
import com.tornetra.common.base.BaseSplash;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.Network;

/** What the host asks of an adapter that it loads by class name. */
public interface IBaseAdSummary {
    void init(Context context, AdSourceConfig info);

    BaseNativeViewHolder getNativeViewHolder();

    BaseSplash getSplash(Context context, Network network);

    BaseInterstitial getInterstitial(Context context, Network network);

    BaseBanner getBanner(Context context, Network network, int adSize, int requestType);

    BaseNative getNative(Context context, Network network, int requestType);

    BaseVideo getVideo(Context context, Network network);

    BaseQueryPrice getQueryPrice();
}
