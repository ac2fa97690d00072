package com.sdk.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.pribenia.carsmasher.Start;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The game's side in tests: starts the app and AdManager, and reads what the game and the SDKs were told. */
class Game {
    static Activity activity;

    /** Launches the app in a new process (no AdManager yet) and calls AdManager as the game does. */
    static AdManager start() throws Exception {
        // Clears AdManager's singleton by reflection, so each test gets a new one bound to the new
        // activity. Without this, a test would reuse the previous test's manager.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Debug logging makes AppsFlyer and Facebook print their events, which sent() reads back.
        AppsFlyerLib.getInstance().setDebugLog(true);
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        activity = Start.launch();
        AdManager ads = AdManager.getInstance(activity);
        idle();
        return ads;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages the game has received through UnitySendMessage, oldest first. */
    static List<String> received() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // The text after the first space is kept, so "X {...}" gives "{...}". With no space,
            // indexOf gives -1 and the whole message is kept.
            messages.add(item.msg.substring(item.msg.indexOf(' ') + 1));
        }
        return messages;
    }

    /** Whether one log message holds all the parts. */
    static boolean logged(String... parts) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Items with a null message never match.
            boolean all = item.msg != null;
            for (String part : parts) {
                all = all && item.msg.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /**
     * The event of that name that Facebook created or AppsFlyer sent, as their debug logs show it,
     * waiting up to ten seconds for AppsFlyer's threads; null if there is none.
     */
    static JSONObject sent(String name) throws Exception {
        // 100 rounds of 100 ms wait about ten seconds at most.
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // String.valueOf turns a null message into "null", so startsWith cannot throw.
                String msg = String.valueOf(item.msg);
                if (msg.startsWith("Created app event") || msg.startsWith("data: ")) {
                    // The JSON is cut from the first '{' to the last '}' of the line.
                    JSONObject event = new JSONObject(msg.substring(msg.indexOf('{'), msg.lastIndexOf('}') + 1));
                    // An event matches on eventName, or on _eventName when eventName is missing.
                    if (name.equals(event.optString("eventName", event.optString("_eventName")))) {
                        return event;
                    }
                }
            }
            Thread.sleep(100);
        }
        return null;
    }
}
