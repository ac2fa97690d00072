/*
 * Part of the MoPub ad service stand-in (com.mopub.*): what is known of one ad impression.
 */
package com.mopub.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike MoPub's class, which also holds revenue and currency, only three fields are kept.
 */
public class ImpressionData {
    private final String adUnitId;
    private final String adUnitFormat;
    private final String networkName;

    public ImpressionData(String adUnitId, String adUnitFormat, String networkName) {
        this.adUnitId = adUnitId;
        this.adUnitFormat = adUnitFormat;
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getAdUnitFormat() {
        return adUnitFormat;
    }

    public JSONObject getJsonRepresentation() {
        try {
            return new JSONObject().put("adunit_id", adUnitId).put("adunit_format", adUnitFormat)
                    .put("network_name", networkName);
        } catch (JSONException e) {
            return null;
        }
    }
}
