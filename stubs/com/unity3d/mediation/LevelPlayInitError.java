// Stand-in of the ad SDK, which can't be had here: a plain stand-in of the ad service that
// delivers its callbacks at once on the calling thread, with only what the adapter, the example
// and the tests call.
package com.unity3d.mediation;

public class LevelPlayInitError extends LevelPlayAdError {
    public LevelPlayInitError(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
