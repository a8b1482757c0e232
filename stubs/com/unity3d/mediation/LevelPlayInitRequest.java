// Stand-in of the ad SDK, which can't be had here: a plain stand-in of the ad service that
// delivers its callbacks at once on the calling thread, with only what the adapter, the example
// and the tests call.
package com.unity3d.mediation;

import java.util.List;

/** The stand-in reads only the app key; the formats and the user id are taken and not used. */
public class LevelPlayInitRequest {
    private final String appKey;

    private LevelPlayInitRequest(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class Builder {
        private final String appKey;

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        public Builder withLegacyAdFormats(List<LevelPlay.AdFormat> adFormats) {
            return this;
        }

        public Builder withUserId(String userId) {
            return this;
        }

        public LevelPlayInitRequest build() {
            return new LevelPlayInitRequest(appKey);
        }
    }
}
