/*
 * Part of the MoPub ad service stand-in (com.mopub.*): a full-screen ad. A shown ad is dismissed at
 * once and is used up.
 */
package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.AdServer;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionsEmitter;

public class MoPubInterstitial {
    private final Activity activity;
    private final String adUnitId;
    private InterstitialAdListener listener;
    private volatile boolean ready;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setTesting(boolean testing) {
        // Test requests are served like any other here.
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdServer.deliver(new Runnable() {
            @Override
            public void run() {
                // There is no listener check here, so a load before setInterstitialAdListener
                // throws when this callback runs. MoPub's interstitial instead skips the callback
                // when no listener is set.
                if (AdServer.fill(activity)) {
                    ready = true;
                    listener.onInterstitialLoaded(MoPubInterstitial.this);
                } else {
                    listener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NO_CONNECTION);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        if (!ready) {
            return false;
        }
        ready = false;
        AdServer.deliver(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialShown(MoPubInterstitial.this);
                ImpressionsEmitter.send(adUnitId, new ImpressionData(adUnitId, "Fullscreen", null));
                listener.onInterstitialDismissed(MoPubInterstitial.this);
            }
        });
        return true;
    }

    public void destroy() {
        ready = false;
    }
}
