/*
 * Serializes one ad request as JSON text: nested device and app objects beside the placement's
 * type, unit id and extras.
 */
package io.presage;

import higkn.MQSXg;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequestBody {
   private AdRequestBody() {
   }

   public static String buildBody(DeviceInfo device, AppInfo app, AdPlacement ad, String extras) throws JSONException {
      // The device object mixes per-device values from DeviceInfo with static values from AppInfo.
      JSONObject deviceJson = new JSONObject()
            .put(MQSXg.pqvDH("code"), device.getDeviceCode())
            .put(MQSXg.pqvDH("language"), device.getLanguage())
            .put(MQSXg.pqvDH("country"), device.getCountryCode())
            .put(MQSXg.pqvDH("user_agent"), device.getUserAgent())
            .put(MQSXg.pqvDH("os"), AppInfo.getOsName())
            .put(MQSXg.pqvDH("os_version"), AppInfo.getOsVersion())
            .put(MQSXg.pqvDH("model"), AppInfo.getModel());
      JSONObject appJson = new JSONObject()
            .put(MQSXg.pqvDH("package"), app.getPackageName())
            .put(MQSXg.pqvDH("sdk_version"), AppInfo.getVersion());
      // The result has the shape {device:{...}, app:{package, sdk_version}, ad_type, ad_unit_id,
      // extras}; Android's JSONObject.put drops a key whose value is null, so a null extras leaves
      // it out.
      return new JSONObject()
            .put(MQSXg.pqvDH("device"), deviceJson)
            .put(MQSXg.pqvDH("app"), appJson)
            .put(MQSXg.pqvDH("ad_type"), ad.getAdType())
            .put(MQSXg.pqvDH("ad_unit_id"), ad.getAdUnitId())
            .put(MQSXg.pqvDH("extras"), extras)
            .toString();
   }
}
