/*
 * Part of the MoPub ad service stand-in (com.mopub.*): why an ad could not be had.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    WARMUP("Ad unit is warming up. Try again later."),
    NO_CONNECTION("No internet connection.");

    private final String message;

    MoPubErrorCode(String message) {
        this.message = message;
    }

    public int getIntCode() {
        return ordinal();
    }

    @Override
    public String toString() {
        return message;
    }
}
