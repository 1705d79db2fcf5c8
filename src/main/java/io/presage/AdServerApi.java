/*
 * Ad server calls: loadAd, load and sync return a Response at once; post, postJson and report
 * return a BackgroundJob; fireAndForget returns nothing.
 */
package io.presage;

import io.presage.common.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

public interface AdServerApi {
   Response loadAd(String adType, AdConfig config, String extras) throws JSONException;

   Response load(String url);

   Response sync(JSONObject json);

   BackgroundJob post(String body);

   BackgroundJob postJson(JSONObject json);

   void fireAndForget(String url);

   BackgroundJob report(JSONObject json);
}
