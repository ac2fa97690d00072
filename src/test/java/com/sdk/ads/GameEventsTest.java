/*
 * Sends purchase, level, tutorial and unlock events as JSON to AdManager.trackGameEvent. It then
 * checks what Facebook, Firebase and AppsFlyer received, as shown in their debug logs read by
 * Game. A second test checks that an unpaid purchase and malformed events send no purchase at all.
 */
package com.sdk.ads;

import static com.sdk.ads.Game.logged;
import static com.sdk.ads.Game.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameEventsTest {

    static JSONObject appsFlyerValue(String name) throws Exception {
        // AppsFlyer's eventValue is itself a JSON string, so it is parsed a second time. If the
        // event is missing, sent returns null and this throws NullPointerException.
        return new JSONObject(sent(name).getString("eventValue"));
    }

    @Test
    public void gameEventsReachFacebookFirebaseAndAppsFlyer() throws Exception {
        AdManager ads = Game.start();
        ads.trackGameEvent("{\"type\":\"purchase\",\"price\":1.99,\"status\":1}");
        ads.trackGameEvent("{\"type\":\"level\",\"level\":\"7\"}");
        ads.trackGameEvent("{\"type\":\"trutorial\",\"success\":1}");
        ads.trackGameEvent("{\"type\":\"unlock\",\"line\":3}");

        JSONObject purchase = sent("fb_mobile_purchase");
        // Facebook gets the price as _valueToSum, Firebase as value and AppsFlyer as the string
        // af_revenue "1.99", each with USD as the currency.
        assertEquals(1.99, purchase.getDouble("_valueToSum"), 0);
        assertEquals("USD", purchase.getString("fb_currency"));
        assertTrue(logged("Logging event: purchase", "value=1.99", "currency=USD"));
        assertEquals("1.99", appsFlyerValue("af_purchase").getString("af_revenue"));
        assertEquals("USD", appsFlyerValue("af_purchase").getString("af_currency"));

        assertEquals("7", sent("fb_mobile_level_achieved").getString("fb_level"));
        assertTrue(logged("Logging event: level_up level=7"));
        assertEquals("7", appsFlyerValue("af_level_achieved").getString("af_level"));

        assertEquals("1", sent("fb_mobile_tutorial_completion").getString("fb_success"));
        assertTrue(logged("Logging event: tutorial_complete success=1"));
        assertEquals(1, appsFlyerValue("af_tutorial_completion").getInt("af_success"));

        assertNotNull(sent("levelUp3"));
        assertTrue(logged("Logging event: levelUp3"));
        assertEquals(3, appsFlyerValue("af_achievement_unlocked").getInt("af_param_1"));
    }

    @Test
    public void unpaidPurchasesAndMalformedEventsSendNothing() throws Exception {
        AdManager ads = Game.start();
        // A purchase with status 0, an event with no type and a non-JSON string must all send
        // nothing.
        ads.trackGameEvent("{\"type\":\"purchase\",\"price\":1.99,\"status\":0}");
        ads.trackGameEvent("{\"price\":1.99}");
        ads.trackGameEvent("purchase");
        ads.closeAd("{\"adType\":0}");
        ads.trackGameEvent("{\"type\":\"level\",\"level\":\"1\"}");

        // Waiting for this later event gives AppsFlyer's threads time to run, so the absence
        // checks below mean something.
        assertNotNull(sent("af_level_achieved"));
        assertFalse(logged("fb_mobile_purchase"));
        assertFalse(logged("Logging event: purchase"));
        assertFalse(logged("af_purchase"));
    }
}
