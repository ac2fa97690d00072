/*
 * Connects a Unity game to the MoPub ad SDK and to three analytics services: Facebook app events,
 * Firebase Analytics and AppsFlyer. The first getInstance call creates the single instance, sets
 * up the loggers and starts MoPub on the UI thread. When the SDK reports it is initialized, the
 * banner and each rewarded unit begin loading; the interstitial is built only when unlockOverLevel
 * runs. The game drives the class with JSON strings, and the ad listeners reply through
 * SendMessage2u3d with JSON tagged msgType 0 for availability, 1 for reward and 2 for play state.
 * Game calls and SDK callbacks share fields such as mInterstitial, the view counters and
 * initInterstitialFlag.
 */
package com.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.logging.MoPubLogger;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionListener;
import com.mopub.network.ImpressionsEmitter;
import com.unity3d.player.UnityPlayer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * One instance per process, reached through getInstance; SDK objects and counters are fields so
 * the anonymous listeners and the game-facing methods work on the same state.
 */
public class AdManager {

    static String TAG = "CarSmasher";
    /**
     * Set once by the first getInstance call and never cleared, so the activity passed to any
     * later call is ignored.
     */
    private static AdManager instance;

    Activity activity;
    static String utm_source = "empty";
    /**
     * Read when initBanner runs, so a new value takes effect only at the next banner build.
     */
    public static String Banner = "YOUR_BANNER_AD_UNIT_ID";
    public static String Interstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /**
     * 奖励视频
     */
    public static String[] RewardVideos = new String[]
            {
                    "YOUR_REWARDED_VIDEO_AD_UNIT_ID",
            };

    /**
     * Both loggers are null until getInstance fills them; every tracking method depends on that
     * having happened.
     */
    AppEventsLogger appEventsLogger;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * View counters: each one counts up to 6, logs a milestone event and then resets to 0.
     */
    int viewRewardVideoTime = 0;
    int viewInterstitialTime = 0;

    /**
     * Used only to delay rewarded-video reload retries; its threads only wait and then hand the
     * work to the UI thread.
     */
    public ScheduledExecutorService service = Executors.newScheduledThreadPool(3);

    /**
     * Synchronized, so two threads cannot both see null and build two instances. Only the first
     * caller's activity is kept, and the AppOpen event is tracked once per process.
     */
    public static synchronized AdManager getInstance(final Activity activity) {
        if (instance == null) {
            instance = new AdManager();
            instance.activity = activity;
            instance.mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);        // Obtain the FirebaseAnalytics instance.
            instance.mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
            instance.appEventsLogger = AppEventsLogger.newLogger(activity);

            // The fields above must be set first, because initMoPub's listeners read activity and
            // the loggers.
            instance.initOnUiThread();
            AppsFlyerLib.getInstance().trackEvent(activity, "AppOpen", null);
        }
        return instance;
    }

    /**
     * 发送即时广告信息
     *
     * @param func 未使用，消息总是发送到 ReceiveMessage
     * @param json json数据
     */
    public static void SendMessage2u3d(String func, String json) {
        Log.d(TAG, "SendMessage2u3d " + json);
        // Every message goes to the same object and method; the game tells messages apart by the
        // msgType and function fields in the JSON.
        UnityPlayer.UnitySendMessage("SDKSupervisorDemo", "ReceiveMessage", json);
    }


    /**
     * runOnUiThread runs initMoPub at once when already on the UI thread and queues it otherwise,
     * so MoPub setup may finish after getInstance returns.
     */
    public void initOnUiThread() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initMoPub();
            }
        });
    }

    /**
     * Expects JSON such as {"adType":2,"adPlace":3}: 0 does nothing, 1 shows the interstitial, 2
     * shows a rewarded video. Bad JSON or a missing key ends in the catch block with nothing shown
     * and no message to the game.
     */
    public void showAd(String json) {
        try {

            Log.d(TAG, "showAds " + json);
            reward = 0;
            JSONObject jsonObject = new JSONObject(json);
            int adType = jsonObject.getInt("adType");
            adPlace = jsonObject.getInt("adPlace");
            boolean showflag = false;
            switch (adType) {
                case 0:
                    break;
                case 1:
                    // mInterstitial exists only after unlockOverLevel has run initInterstitial;
                    // before that this line throws and the catch block ends the call. Readiness is
                    // checked on the caller's thread and show is posted to the UI thread.
                    if (mInterstitial.isReady()) {
                        activity.runOnUiThread(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        mInterstitial.show();
                                    }

                                }
                        );
                    }
                    break;
                case 2:
                    // Units are tried in array order and the break stops at the first one with a
                    // loaded ad, so at most one video starts per call.
                    for (final String id : RewardVideos) {
                        if (MoPubRewardedVideos.hasRewardedVideo(id)) {
                            activity.runOnUiThread(
                                    new Runnable() {

                                        @Override
                                        public void run() {
                                            MoPubRewardedVideos.showRewardedVideo(id);
                                        }

                                    }
                            );
                            showflag = true;
                            break;
                        }
                    }
                    // showflag and the count of ready units are logged only; the game is told
                    // about playback later through adStatus.
                    Log.d(TAG, "showAds showflag " + showflag + " " + hasRewardVideoNum());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeAd(String json) {
        try {
            Log.d(TAG, "closeAds " + json);
            JSONObject jsonObject = new JSONObject(json);
            int adType = jsonObject.getInt("adType");
            switch (adType) {
                case 0:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeated calls rebuild nothing while initInterstitialFlag is set, so calling this on every
     * level is cheap.
     */
    public void unlockOverLevel(String json) {
        Log.d(TAG, "unlockOverLevel " + json);
        initInterstitial();
    }

    public void setAdLevel(int level) {
    }

    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Expects JSON with a "type" key; each case sends the same fact to Facebook, Firebase and
     * AppsFlyer. Unknown types are ignored. Every case reads its fields before logging, so a
     * missing field throws before any event is sent.
     */
    public void trackGameEvent(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            String type = jsonObject.getString("type");
            switch (type) {
                case "purchase":
                    double price = jsonObject.getDouble("price");
                    int status = jsonObject.getInt("status");
                    // Only status 1 is logged, for example
                    // {"type":"purchase","price":0.99,"status":1} records 0.99 in USD on all three
                    // services; any other status sends nothing.
                    if (status == 1) {
                        appEventsLogger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance("USD"));
                        Bundle bundle = new Bundle();
                        bundle.putDouble(FirebaseAnalytics.Param.VALUE, price);
                        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);

                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put(AFInAppEventParameterName.REVENUE, BigDecimal.valueOf(price));
                        eventValue.put(AFInAppEventParameterName.CURRENCY, "USD");

                        AppsFlyerLib.getInstance().trackEvent(activity, AFInAppEventType.PURCHASE, eventValue);
                    }
                    break;
                case "level":
                    // The level is read as a string and passed unchanged to all three services.
                    String level = jsonObject.getString("level");
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString(AppEventsConstants.EVENT_PARAM_LEVEL, level);
                        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, bundle);
                    }
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.LEVEL, level);
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
                    }
                    {
                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put(AFInAppEventParameterName.LEVEL, level);
                        AppsFlyerLib.getInstance().trackEvent(activity, AFInAppEventType.LEVEL_ACHIEVED, eventValue);
                    }
                    break;
                // The incoming type must match this spelling exactly; success is forwarded as an
                // int to each service.
                case "trutorial":
                    int success = jsonObject.getInt("success");
                    {
                        Bundle bundle = new Bundle();
                        bundle.putInt("fb_success", success);
                        appEventsLogger.logEvent("fb_mobile_tutorial_completion", bundle);
                    }
                    {
                        Bundle bundle = new Bundle();
                        bundle.putInt("success", success);
                        mFirebaseAnalytics.logEvent("tutorial_complete", bundle);
                    }
                    {
                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put("af_success", success);
                        AppsFlyerLib.getInstance().trackEvent(activity, "af_tutorial_completion", eventValue);
                    }
                    break;
                case "unlock":
                    int line = jsonObject.getInt("line");

                    // fb
                    appEventsLogger.logEvent("levelUp" + line);
                    // gms
                    mFirebaseAnalytics.logEvent("levelUp" + line, new Bundle());
                    // af
                    Map<String, Object> eventValue = new HashMap<String, Object>();
                    eventValue.put("af_param_1", line);
                    AppsFlyerLib.getInstance().trackEvent(activity, AFInAppEventType.ACHIEVEMENT_UNLOCKED, eventValue);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the three click listeners with "BANNER", "INTERSTITIAL" or "REWARDEDVIDEO"; one
     * bundle serves both Facebook and Firebase.
     */
    public void logAdClickEvent(String ad_type) {
        // fb
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", ad_type);
        appEventsLogger.logEvent("AdClick", bundle);
        // gms
        mFirebaseAnalytics.logEvent("AdClick", bundle);
        // af
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_param_1", ad_type);
        AppsFlyerLib.getInstance().trackEvent(activity, "AdClick", eventValue);
    }

    /**
     * ad_place reaches only AppsFlyer, both as a parameter and in the event name. For example,
     * ("BANNER", "ADMOB_BANNER") logs "AdImpression_ADMOB_BANNER".
     */
    public void logAdImpressionEvent(String ad_type, String ad_place) {

        // fb
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", ad_type);
        appEventsLogger.logEvent("AdImpression", bundle);
        // gms
        mFirebaseAnalytics.logEvent("AdImpression", bundle);
        // af
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_param_1", ad_type);
        eventValue.put("af_param_2", ad_place);
        AppsFlyerLib.getInstance().trackEvent(activity, "AdImpression_" + ad_place, eventValue);
        Log.d(TAG, "log event " + "AdImpression_" + ad_place);
    }

    /**
     * msgType 0 reports availability; type is 0 banner, 1 interstitial, 2 rewarded. Every call in
     * this class passes hasAd = 1.
     */
    public void adLoadedStatus(int type, int hasAd) {
        try {
            JSONObject json = new JSONObject();
            json.put("msgType", 0);
            json.put("adType", type);
            json.put("hasAd", hasAd);
            json.put("function", "receivedAdMsg");//回调函数
            SendMessage2u3d("ReceiveMessage", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners pass 1 when an ad is shown or started and 0 when it is dismissed or closed.
     */
    public void adStatus(int type, int adPlayStatus) {
        //adPlayStatus 0 关闭  1 播放
        //msgType 0 广告是否有可播放的广告；1 广告播放后是否获得奖励；2 广告播放状态
        try {
            JSONObject json = new JSONObject();
            json.put("msgType", 2);
            json.put("adType", type);
            json.put("adPlatform", 0);//载体： 0=mopub
            json.put("adPlayStatus", adPlayStatus);
            json.put("function", "receivedAdMsg");//回调函数
            SendMessage2u3d("ReceiveMessage", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int adPlace = 0;

    /**
     * Replaced by each initBanner call after the old view is destroyed.
     */
    MoPubView moPubView = null;

    MoPubInterstitial mInterstitial = null;


    /**
     * Turns on debug SDK logging and test mode for the banner and the interstitial.
     */
    boolean TEST = true;

    /**
     * Order: add the log hook, build the config, register the impression listener, then start the
     * SDK. The builder takes RewardVideos[0], so the array must hold at least one id.
     */
    public void initMoPub() {
        MoPubLog.addLogger(new MoPubLogger() {
            @Override
            public void log(@Nullable String tag, @Nullable String loggerLevel,
                            @Nullable String category, @Nullable String message) {
                // Only log messages whose text equals the WARMUP or NO_CONNECTION code are passed
                // to Utils.logToast; all others are ignored here.
                if (MoPubErrorCode.WARMUP.toString().equals(message)) {
                    Utils.logToast(activity, MoPubErrorCode.WARMUP.toString());
                }
                if (MoPubErrorCode.NO_CONNECTION.toString().equals(message)) {
                    Utils.logToast(activity, MoPubErrorCode.NO_CONNECTION.toString());
                }
            }
        }, MoPubLog.LogLevel.INFO);
        MoPubLog.log(MoPubLog.SdkLogEvent.CUSTOM, "Setting up MoPubLog");
        // 初始化MoPub
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(RewardVideos[0]);
        if (TEST) {
            configBuilder.withLogLevel(MoPubLog.LogLevel.DEBUG);
        }
        // Registered before initializeSdk, so impressions from ads loaded after initialization
        // reach this listener.
        ImpressionsEmitter.addListener(new ImpressionListener() {
            @Override
            public void onImpression(@NonNull String adUnitId, @Nullable ImpressionData impressionData) {
                try {
                    if (impressionData != null) {
                        Log.d(TAG, "impressionData  " + impressionData.getNetworkName() + " " + impressionData.getAdUnitFormat() + " " + (impressionData.getJsonRepresentation() == null ? "null" : impressionData.getJsonRepresentation().toString()));
                        String networkName = impressionData.getNetworkName();
                        String adUnitFormat = impressionData.getAdUnitFormat();
                        // Maps the SDK's format names to the event labels "Banner" to BANNER,
                        // "Fullscreen" to INTERSTITIAL and "Rewarded Video" to REWARDVIDEO; other
                        // formats pass through and are uppercased below.
                        if ("Banner".equalsIgnoreCase(adUnitFormat)) {
                            adUnitFormat = "BANNER";
                        }
                        if ("Fullscreen".equalsIgnoreCase(adUnitFormat)) {
                            adUnitFormat = "INTERSTITIAL";
                        }
                        if ("Rewarded Video".equalsIgnoreCase(adUnitFormat)) {
                            adUnitFormat = "REWARDVIDEO";
                        }

                        // A null or empty network gives MOPUB_. Otherwise the name is matched
                        // case-insensitively in the order below and the first hit wins; names with
                        // AppLovin or the other listed word keep APPLOVIN_, and any other name
                        // gets no prefix. Example: "Google AdMob" with "Banner" gives
                        // ADMOB_BANNER.
                        String prefix = "APPLOVIN_"; // default
                        if (networkName == null || "".equals(networkName)) {
                            prefix = "MOPUB_";
                        } else {
                            String n = networkName.toLowerCase(Locale.US);
                            if (n.contains("Facebook".toLowerCase(Locale.US))) {
                                prefix = "FBADS_";
                            } else if (n.contains("AdMob".toLowerCase(Locale.US))) {
                                prefix = "ADMOB_";
                            } else if (n.contains("ironSource".toLowerCase(Locale.US))) {
                                prefix = "IRONSOURCE_";
                            } else if (n.contains("Unity".toLowerCase(Locale.US))) {
                                prefix = "UNITYADS_";
                            } else if (n.contains("Vungle".toLowerCase(Locale.US))) {
                                prefix = "VUNGLE_";
                            } else if (!(n.contains("AppLovin".toLowerCase(Locale.US))
                                    || n.contains("自己".toLowerCase(Locale.US)))) {
                                prefix = "";
                            }
                        }

                        // A null format throws here, and the catch block drops the event.
                        logAdImpressionEvent(adUnitFormat.toUpperCase(Locale.US), prefix + adUnitFormat.toUpperCase(Locale.US));


                    } else {
                        Log.d(TAG, "impression data not available for adUnitId= " + adUnitId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Banner and rewarded loading start only inside this callback, after the SDK has finished
        // initializing.
        MoPub.initializeSdk(activity, configBuilder.build(), new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                //SDK初始化完成后加载横幅广告和奖励视频
                initBanner();
                for (final String id : RewardVideos) {
                    initRewardVideo(id);
                }
            }
        });
    }

    /**
     * The old view is destroyed first so only one live banner exists. With autorefresh on,
     * onBannerLoaded fires on every refresh, and each fire sends adLoadedStatus(0, 1) again.
     */
    public void initBanner() {
        if (moPubView != null) {
            moPubView.destroy();
        }
        moPubView = new MoPubView(activity);
        moPubView.setAdUnitId(Banner);
        moPubView.setAutorefreshEnabled(true);
        moPubView.setTesting(TEST);
        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The parent check keeps refreshes from adding the same view to the layout
                        // again; the first load places it full width at the top.
                        if (moPubView.getParent() == null) {
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                            activity.addContentView(banner, layoutParams);
                        }
                    }
                });
                // Sent from the listener's own thread, not from inside the posted runnable, so it
                // may reach the game before the view is attached.
                adLoadedStatus(0, 1);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                Log.d(TAG, "onBannerFailed " + errorCode.getIntCode() + " " + errorCode.toString());
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                logAdClickEvent("Banner".toUpperCase());
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });
        moPubView.loadAd();
    }

    public void initInterstitial() {
        // The flag is cleared only when a load fails, so later unlockOverLevel calls rebuild the
        // interstitial after a failure and otherwise leave it alone. A dismissed one reloads itself.
        if (initInterstitialFlag) {
            return;
        }
        // The flag is set before loading, so calls made while a load is pending are ignored; any
        // previous interstitial is destroyed before it is replaced.
        initInterstitialFlag = true;
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
        mInterstitial = new MoPubInterstitial(activity, Interstitial);
        mInterstitial.setTesting(TEST);
        mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                Log.d(TAG, "onInterstitialLoaded");
                adLoadedStatus(1, 1);
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                Log.d(TAG, "onInterstitialFailed " + errorCode.getIntCode() + " " + errorCode.toString());
                initInterstitialFlag = false;
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                viewInterstitialTime++;
                // Every sixth interstitial shown logs ViewAd6 to Facebook only, then the count
                // starts again.
                if (viewInterstitialTime >= 6) {
                    appEventsLogger.logEvent("ViewAd6");
                    viewInterstitialTime = 0;
                }
                adStatus(1, 1);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                logAdClickEvent("Interstitial".toUpperCase());
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                adStatus(1, 0);
                // Reloading here lets the next showAd with adType 1 find an ad ready.
                interstitial.load();
            }
        });
        mInterstitial.load();
    }

    /**
     * Starts a load for one unit and then sets the rewarded listener again; callbacks learn which
     * unit they concern through adUnitId.
     */
    public void initRewardVideo(final String id) {
        Log.d(TAG, "initRewardVideo");
        MoPubRewardedVideos.loadRewardedVideo(id);
        MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                Log.d(TAG, "onRewardedVideoLoadSuccess " + adUnitId);
                adLoadedStatus(2, 1);
            }

            @Override
            public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                Log.d(TAG, "onRewardedVideoLoadFailure " + errorCode.getIntCode() + " " + errorCode.toString());
                // A failed load is retried every 20 seconds with no limit. The pool only waits; the
                // retry itself runs on the UI thread, as the SDK requires.
                service.schedule(new Runnable() {
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initRewardVideo(id);
                            }
                        });
                    }
                }, 20, TimeUnit.SECONDS);
            }

            @Override
            public void onRewardedVideoStarted(@NonNull String adUnitId) {
                // The sixth start logs ViewAdOver6 to both Facebook and Firebase, then resets the
                // count.
                viewRewardVideoTime++;
                if (viewRewardVideoTime >= 6) {
                    appEventsLogger.logEvent("ViewAdOver6");
                    mFirebaseAnalytics.logEvent("ViewAdOver6", new Bundle());
                    viewRewardVideoTime = 0;
                }
                adStatus(2, 1);
            }

            @Override
            public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {

            }

            @Override
            public void onRewardedVideoClicked(@NonNull String adUnitId) {
                logAdClickEvent("RewardedVideo".toUpperCase());
            }

            @Override
            public void onRewardedVideoClosed(@NonNull String adUnitId) {
                adStatus(2, 0);
                // If another unit still has a loaded video, the game is told one is available at
                // once; the closed unit then reloads, and its success sends the status again.
                if (hasRewardVideoNum() > 0) {
                    adLoadedStatus(2, 1);
                }
                Log.d(TAG, "notify game reward status " + hasRewardVideoNum());
                MoPubRewardedVideos.loadRewardedVideo(adUnitId);
            }

            @Override
            public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                try {
                    // Only a successful reward sends msgType 1 with reward 1; an unsuccessful one
                    // sends nothing, so the game sees just the close status.
                    if (reward.isSuccessful()) {
                        JSONObject json = new JSONObject();
                        json.put("msgType", 1);
                        json.put("adType", 2);
                        json.put("reward", 1);
                        json.put("function", "receivedAdMsg");
                        // The first argument is ignored by SendMessage2u3d, so this message still
                        // goes to ReceiveMessage.
                        AdManager.SendMessage2u3d("receivedAdMsg", json.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    int reward = 0;

    int viewAdTime = 0;
    boolean initInterstitialFlag = false;

    /**
     * Counts units with a loaded ad, from 0 when none are ready up to the length of RewardVideos.
     */
    public int hasRewardVideoNum() {
        int num = 0;
        for (String id : RewardVideos) {
            if (MoPubRewardedVideos.hasRewardedVideo(id)) {
                ++num;
            }
        }
        return num;
    }

    public void onResume() {

    }


    public void onPause() {

    }

    public void onStop() {

    }

    /**
     * Returns false in every case; nothing in this class reads it.
     */
    public boolean isSupported() {
        return false;
    }


    /**
     * Returns an empty string for every plat_id.
     */
    public String platformName(int plat_id) {
        return "";
    }
}
