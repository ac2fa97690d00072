/*
 * Part of the MoPub ad service stand-in (com.mopub.*): hands each impression to every listener added.
 */
package com.mopub.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImpressionsEmitter {
    private static final List<ImpressionListener> listeners = new CopyOnWriteArrayList<ImpressionListener>();

    public static void addListener(ImpressionListener listener) {
        listeners.add(listener);
    }

    public static void send(String adUnitId, ImpressionData impressionData) {
        for (ImpressionListener listener : listeners) {
            listener.onImpression(adUnitId, impressionData);
        }
    }
}
