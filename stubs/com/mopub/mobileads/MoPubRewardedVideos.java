/*
 * Part of the MoPub ad service stand-in (com.mopub.*): rewarded videos, one listener for all units.
 * A shown video plays through at once and is used up.
 */
package com.mopub.mobileads;

import com.mopub.common.AdServer;
import com.mopub.common.MoPubReward;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionsEmitter;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unlike the MoPub SDK, which shows a full-screen ad and reports start, completion and close as
 * the user watches, showing here fires all three callbacks together in one delivered task, with
 * nothing displayed.
 */
public class MoPubRewardedVideos {
    private static final Set<String> loaded = ConcurrentHashMap.newKeySet();
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(final String adUnitId) {
        if (!AdServer.onMainThread("loadRewardedVideo")) {
            return;
        }
        AdServer.deliver(new Runnable() {
            @Override
            public void run() {
                if (AdServer.fill(AdServer.context())) {
                    loaded.add(adUnitId);
                    listener.onRewardedVideoLoadSuccess(adUnitId);
                } else {
                    listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_CONNECTION);
                }
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void showRewardedVideo(final String adUnitId) {
        AdServer.deliver(new Runnable() {
            @Override
            public void run() {
                if (!loaded.remove(adUnitId)) {
                    return;
                }
                listener.onRewardedVideoStarted(adUnitId);
                ImpressionsEmitter.send(adUnitId, new ImpressionData(adUnitId, "Rewarded Video", null));
                listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward(true));
                listener.onRewardedVideoClosed(adUnitId);
            }
        });
    }
}
