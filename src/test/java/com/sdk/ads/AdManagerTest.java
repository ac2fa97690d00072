/*
 * Drives AdManager through Game.start under Robolectric. It checks the JSON messages the game
 * receives through UnitySendMessage, the single banner in the content view, and the interstitial
 * and rewarded-video show cycles. It also covers failures without a network and the 20-second
 * retry on the manager's scheduled executor, impression event names per ad network, and which SDK
 * log messages become toasts.
 */
package com.sdk.ads;

import static com.sdk.ads.Game.idle;
import static com.sdk.ads.Game.logged;
import static com.sdk.ads.Game.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionsEmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * msgType 0 reports a finished load with hasAd 1. The tests expect adType 0 for the banner, 1
     * after an interstitial is built and 2 for the rewarded video.
     */
    static final String BANNER_LOADED = "{\"msgType\":0,\"adType\":0,\"hasAd\":1,\"function\":\"receivedAdMsg\"}";
    static final String VIDEO_LOADED = "{\"msgType\":0,\"adType\":2,\"hasAd\":1,\"function\":\"receivedAdMsg\"}";
    static final String INTERSTITIAL_LOADED = "{\"msgType\":0,\"adType\":1,\"hasAd\":1,\"function\":\"receivedAdMsg\"}";

    /**
     * msgType 2 reports playback. The tests expect adPlayStatus 1 when an ad starts and 0 when it
     * closes, for example played(1, 1) then played(1, 0).
     */
    static String played(int adType, int adPlayStatus) {
        return "{\"msgType\":2,\"adType\":" + adType + ",\"adPlatform\":0,\"adPlayStatus\":" + adPlayStatus
                + ",\"function\":\"receivedAdMsg\"}";
    }

    /**
     * Counts only MoPubView children directly under content, so a banner that is attached twice
     * gives 2.
     */
    static int bannersIn(ViewGroup content) {
        int banners = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            banners += content.getChildAt(i) instanceof MoPubView ? 1 : 0;
        }
        return banners;
    }

    @Test
    public void setUpLoadsBannerAndVideosAndTheBannerIsAttachedOnceAndClickable() throws Exception {
        AdManager ads = Game.start();

        // Start-up sends exactly one banner load and one video load, in that order, and no
        // interstitial message.
        assertEquals(Arrays.asList(BANNER_LOADED, VIDEO_LOADED), received());
        assertNotNull(Game.sent("AppOpen"));
        ViewGroup content = Game.activity.findViewById(android.R.id.content);
        assertEquals(1, bannersIn(content));
        assertTrue(logged("log event AdImpression_MOPUB_BANNER"));

        // Reloading must reuse the attached view: there is still one banner, and one more
        // BANNER_LOADED message arrives.
        ads.moPubView.loadAd();
        idle();
        assertEquals(1, bannersIn(content));
        assertEquals(Arrays.asList(BANNER_LOADED, VIDEO_LOADED, BANNER_LOADED), received());

        ads.moPubView.performClick();
        assertTrue(logged("Logging event: AdClick ad_type=BANNER"));
        assertTrue(logged("\"_eventName\":\"AdClick\""));
    }

    @Test
    public void interstitialLoadsOnceAfterUnlockOverLevelShowsAndReloadsWhenDismissed() throws Exception {
        AdManager ads = Game.start();
        // Before any unlockOverLevel no interstitial exists, so showing one adds nothing and the
        // count stays 2.
        ads.showAd("{\"adType\":1,\"adPlace\":3}");
        idle();
        assertEquals(2, received().size());

        ads.unlockOverLevel("{}");
        idle();
        ads.showAd("{\"adType\":1,\"adPlace\":3}");
        idle();
        // This second unlockOverLevel adds no message. The reload on dismissal already produced
        // the fourth message, so the total stays 6.
        ads.unlockOverLevel("{}");
        idle();

        assertEquals(Arrays.asList(INTERSTITIAL_LOADED, played(1, 1), played(1, 0), INTERSTITIAL_LOADED),
                received().subList(2, 6));
        assertEquals(6, received().size());
        assertTrue(logged("log event AdImpression_MOPUB_INTERSTITIAL"));
    }

    @Test
    public void rewardedVideoRewardsReloadsAndTheSixthStartIsLogged() throws Exception {
        AdManager ads = Game.start();
        assertEquals(1, ads.hasRewardVideoNum());

        ads.showAd("{\"adType\":2,\"adPlace\":1}");
        idle();
        List<String> messages = received();
        // Order of messages: start, then a msgType 1 reward, then close, then a new VIDEO_LOADED.
        // That leaves one video ready again.
        assertEquals(Arrays.asList(played(2, 1), "{\"msgType\":1,\"adType\":2,\"reward\":1,\"function\":\"receivedAdMsg\"}",
                played(2, 0), VIDEO_LOADED), messages.subList(2, messages.size()));
        assertEquals(1, ads.hasRewardVideoNum());
        assertTrue(logged("log event AdImpression_MOPUB_REWARDVIDEO"));

        // These are starts 2 to 5. The sixth start is the first to log ViewAdOver6 to Firebase and
        // Facebook.
        for (int start = 2; start <= 5; start++) {
            ads.showAd("{\"adType\":2,\"adPlace\":1}");
            idle();
        }
        assertFalse(logged("ViewAdOver6"));
        ads.showAd("{\"adType\":2,\"adPlace\":1}");
        idle();
        assertTrue(logged("Logging event: ViewAdOver6"));
        assertTrue(logged("\"_eventName\":\"ViewAdOver6\""));
    }

    @Test
    public void withoutNetworkLoadsFailWithAToastAndTheVideoIsRetriedIn20Seconds() throws Exception {
        AdManager ads = Game.start();
        ConnectivityManager connectivity = (ConnectivityManager) Game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network every ad request fails with NO_CONNECTION.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        ads.showAd("{\"adType\":2,\"adPlace\":1}");
        idle();
        // The played video is not replaced, and the failure is shown as a toast with the error's
        // text.
        assertEquals(0, ads.hasRewardVideoNum());
        assertEquals(MoPubErrorCode.NO_CONNECTION.toString(), ShadowToast.getTextOfLatestToast());
        ScheduledThreadPoolExecutor service = (ScheduledThreadPoolExecutor) ads.service;
        // Exactly one retry is queued. Its remaining delay must be over 15 and at most 20 seconds,
        // which allows for time already elapsed.
        assertEquals(1, service.getQueue().size());
        long delay = ((Delayed) service.getQueue().peek()).getDelay(TimeUnit.SECONDS);
        assertTrue(delay > 15 && delay <= 20);

        int messages = received().size();
        ads.initBanner();
        ads.unlockOverLevel("{}");
        idle();
        // The failed banner and interstitial requests send nothing to the game.
        assertEquals(messages, received().size());

        // The network is back: the retry runs off the main thread, as the pool runs it, and a
        // later unlockOverLevel builds the interstitial again.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The queued retry is taken out and run at once instead of after 20 seconds. shutdownNow
        // then drops anything else still scheduled.
        Runnable due = service.getQueue().peek();
        service.getQueue().remove(due);
        Thread retry = new Thread(due);
        retry.start();
        retry.join();
        service.shutdownNow();
        // Idling delivers the load callback that the retry posted to the main looper.
        idle();
        ads.unlockOverLevel("{}");
        idle();
        assertEquals(1, ads.hasRewardVideoNum());
        // Expected: the video load from the retry, then the interstitial from the later
        // unlockOverLevel, and no banner message.
        assertEquals(Arrays.asList(VIDEO_LOADED, INTERSTITIAL_LOADED), received().subList(messages, received().size()));
    }

    @Test
    public void impressionsAreNamedByNetworkAndFormat() throws Exception {
        Game.start();
        // Each network name picks the prefix of the impression event name, and "Fullscreen"
        // becomes INTERSTITIAL. Pangle has an empty prefix, which gives AdImpression_INTERSTITIAL.
        String[][] cases = {{"Facebook Audience Network", "FBADS_"}, {"AdMob", "ADMOB_"},
                {"ironSource", "IRONSOURCE_"}, {"Unity Ads", "UNITYADS_"}, {"Vungle", "VUNGLE_"},
                {"AppLovin", "APPLOVIN_"}, {"Pangle", ""}};
        for (String[] c : cases) {
            ImpressionsEmitter.send("unit", new ImpressionData("unit", "Fullscreen", c[0]));
            assertTrue(c[0], logged("log event AdImpression_" + c[1] + "INTERSTITIAL"));
        }

        ShadowLog.clear();
        // Null impression data is logged together with the ad unit id, and no impression event is
        // sent.
        ImpressionsEmitter.send("unit", null);
        assertTrue(logged("impression data not available for adUnitId= unit"));
        assertFalse(logged("log event"));
    }

    @Test
    public void onlyWarmupAndNoConnectionMessagesAreShownAsToasts() throws Exception {
        Game.start();
        // Ordinary SDK log text such as "Ad loaded" must produce no toast.
        MoPubLog.log(MoPubLog.SdkLogEvent.CUSTOM, "Ad loaded");
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        MoPubLog.log(MoPubLog.SdkLogEvent.CUSTOM, MoPubErrorCode.WARMUP.toString());
        idle();
        assertEquals(MoPubErrorCode.WARMUP.toString(), ShadowToast.getTextOfLatestToast());
    }
}
