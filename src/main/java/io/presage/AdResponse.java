/*
 * Turns the ad server's JSON into Ad objects, one per element of the ads array, copying a subset
 * of the fields.
 */
package io.presage;

import decoder.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The ad server's answer to an ad request: the ads it offers. */
public final class AdResponse {

    private final List<Ad> ads = new ArrayList<>();

    public AdResponse(JSONObject response) throws JSONException {
        // If ads is missing or not an array, optJSONArray returns null, the loop never runs and
        // the list stays empty.
        JSONArray items = response.optJSONArray(StringDecoder.decode("ads"));
        for (int i = 0; items != null && i < items.length(); i++) {
            // getJSONObject throws JSONException for an element that is not an object, which fails
            // the whole response.
            JSONObject item = items.getJSONObject(i);
            Ad ad = new Ad();
            // Missing keys take optString's default and optBoolean's false; the other Ad fields
            // keep their initial values.
            ad.setSessionId(item.optString(StringDecoder.decode("session_id")));
            ad.setAppId(item.optString(StringDecoder.decode("app_id")));
            ad.setOsVersion(item.optString(StringDecoder.decode("os_version")));
            ad.setDeviceModel(item.optString(StringDecoder.decode("device_model")));
            ad.setCarrier(item.optString(StringDecoder.decode("carrier")));
            ad.setAdvertisingId(item.optString(StringDecoder.decode("advertising_id")));
            ad.setTestMode(item.optBoolean(StringDecoder.decode("test_mode")));
            ads.add(ad);
        }
    }

    public final List<Ad> getAds() {
        // Returns the live list, so changes made by callers show up here.
        return ads;
    }
}
