/*
 * Lets the Google Analytics campaign receiver process each incoming broadcast, then logs the
 * referrer extra together with all extras. The static helper splits a query string into a
 * key-value map, with optional UTF-8 URL decoding.
 */
package com.pribenia.carsmasher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.net.URLDecoder;
import java.util.HashMap;

public class CampaignTrackingReceiver extends com.google.android.gms.analytics.CampaignTrackingReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base receiver runs first, so the analytics library gets the campaign data before
        // anything here reads the extras.
        super.onReceive(context, intent);
        GoogleAnalytics.getInstance(context);
        Bundle bundle = intent.getExtras();
        // A missing referrer extra is logged as "null".
        if (bundle != null) {
            String referrer = bundle.getString("referrer");
            Log.d("CarSmasher", "referrer " + referrer + " " + bundle);
        }
    }

    /**
     * Example: "a=1&b" gives {a=1, b=""}, and "" gives {""=""}; a null input gives an empty map,
     * and a repeated key keeps its last value.
     */
    public static HashMap<String, String> getParamsByQueryStr(String queryStr, boolean urlDecode) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (queryStr == null) {
            return params;
        }
        try {
            for (String str : queryStr.split("&")) {
                // Only the first '=' splits the pair, so "k=a=b" gives value "a=b".
                int i = str.indexOf('=');
                if (urlDecode) {
                    if (i < 0) {
                        params.put(URLDecoder.decode(str, "UTF-8"), "");
                    } else {
                        params.put(URLDecoder.decode(str.substring(0, i), "UTF-8"), URLDecoder.decode(str.substring(i + 1), "UTF-8"));
                    }
                } else if (i < 0) {
                    params.put(str, "");
                } else {
                    params.put(str.substring(0, i), str.substring(i + 1));
                }
            }
        } catch (Exception e) {
            // When decoding fails on a malformed escape, the pairs parsed so far are returned.
            e.printStackTrace();
        }
        return params;
    }
}
