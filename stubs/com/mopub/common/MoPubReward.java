/*
 * Part of the MoPub ad service stand-in (com.mopub.*): the reward a rewarded video ends with.
 */
package com.mopub.common;

public class MoPubReward {
    private final boolean successful;

    public MoPubReward(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
