// Stand-in of the ad SDK, which can't be had here: a plain stand-in of the ad service that
// delivers its callbacks at once on the calling thread, with only what the adapter, the example
// and the tests call.
package com.unity3d.mediation;

/** The ad that was served; its revenue is the system property levelplay.revenue (unset: 0). */
public class LevelPlayAdInfo {
    private final String adUnitId;
    private final double revenue;

    public LevelPlayAdInfo(String adUnitId) {
        this.adUnitId = adUnitId;
        this.revenue = Double.parseDouble(System.getProperty("levelplay.revenue", "0"));
    }

    public double getRevenue() {
        return revenue;
    }

    @Override
    public String toString() {
        return "LevelPlayAdInfo{adUnitId=" + adUnitId + ", revenue=" + revenue + "}";
    }
}
