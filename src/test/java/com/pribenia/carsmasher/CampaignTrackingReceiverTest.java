/*
 * Checks two things under Robolectric. First, an INSTALL_REFERRER broadcast sent to the app's own
 * package starts CampaignTrackingService with the same referrer and logs it under the CarSmasher
 * tag. Second, CampaignTrackingReceiver.getParamsByQueryStr splits query strings and decodes them.
 */
package com.pribenia.carsmasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.analytics.CampaignTrackingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CampaignTrackingReceiverTest {
    static final String REFERRER = "utm_source=news&utm_medium=cpc";

    @Test
    public void installReferrerBroadcastReachesGoogleAnalytics() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", REFERRER));
        // This second broadcast has no referrer extra. The assertions read only the first started
        // service and the first CarSmasher log line, so it must not be the one that comes first.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()));
        // Broadcasts are delivered through the main looper, so idling it runs the receivers before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CampaignTrackingService.class.getName(), started.getComponent().getClassName());
        assertEquals(REFERRER, started.getStringExtra("referrer"));
        assertTrue(ShadowLog.getLogsForTag("CarSmasher").get(0).msg.startsWith("referrer " + REFERRER));
    }

    @Test
    public void queryStringsSplitAsDocumented() {
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("a", "b=c");
        expected.put("flag", "");
        // Each pair is split at its first '=' only, so "a=b=c" gives a → "b=c", and "flag" with no
        // '=' maps to "".
        assertEquals(expected, CampaignTrackingReceiver.getParamsByQueryStr("a=b=c&flag", false));
        assertTrue(CampaignTrackingReceiver.getParamsByQueryStr(null, true).isEmpty());
        assertEquals("red car+", CampaignTrackingReceiver.getParamsByQueryStr("name=red%20car%2B", true).get("name"));
        assertEquals("a b", CampaignTrackingReceiver.getParamsByQueryStr("q=a+b", true).get("q"));

        expected.clear();
        expected.put("a", "1");
        // The pair with the undecodable "%zz" is missing from the result, and so is the later c=3.
        // Only a=1 is left.
        assertEquals(expected, CampaignTrackingReceiver.getParamsByQueryStr("a=1&b=%zz&c=3", true));
    }
}
