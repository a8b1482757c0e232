// Stand-in of the ad SDK, which can't be had here: a plain stand-in of the ad service that
// delivers its callbacks at once on the calling thread, with only what the adapter, the example
// and the tests call.
package com.unity3d.mediation.banner;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public interface LevelPlayBannerAdViewListener {
    void onAdLoaded(LevelPlayAdInfo adInfo);

    void onAdLoadFailed(LevelPlayAdError error);

    void onAdDisplayed(LevelPlayAdInfo adInfo);

    void onAdDisplayFailed(LevelPlayAdInfo adInfo, LevelPlayAdError error);

    void onAdClicked(LevelPlayAdInfo adInfo);

    void onAdExpanded(LevelPlayAdInfo adInfo);

    void onAdCollapsed(LevelPlayAdInfo adInfo);

    void onAdLeftApplication(LevelPlayAdInfo adInfo);
}
