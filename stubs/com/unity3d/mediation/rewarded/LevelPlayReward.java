// Stand-in of the ad SDK, which can't be had here: a plain stand-in of the ad service that
// delivers its callbacks at once on the calling thread, with only what the adapter, the example
// and the tests call.
package com.unity3d.mediation.rewarded;

public class LevelPlayReward {
    private final String name;
    private final int amount;

    public LevelPlayReward(String name, int amount) {
        this.name = name;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "LevelPlayReward{name=" + name + ", amount=" + amount + "}";
    }
}
