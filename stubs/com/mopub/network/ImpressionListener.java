/*
 * Part of the MoPub ad service stand-in (com.mopub.*).
 */
package com.mopub.network;

public interface ImpressionListener {
    void onImpression(String adUnitId, ImpressionData impressionData);
}
