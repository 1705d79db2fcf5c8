package io.presage;

import io.presage.common.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

public interface Bofavre {
   Response loadAd(String adType, AdConfig config, String extras) throws JSONException;

   Response load(String url);

   Response sync(JSONObject json);

   EcirdelAubrac post(String body);

   EcirdelAubrac postJson(JSONObject json);

   void fireAndForget(String url);

   EcirdelAubrac report(JSONObject json);
}
