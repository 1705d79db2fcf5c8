/*
 * An Endpoint whose headers are the device's user agent, from DeviceInfo, and a JSON content type.
 * Both are computed once, when the endpoint is built from a Context.
 */
package io.presage;

import android.content.Context;

import higkn.MQSXg;

import java.util.HashMap;
import java.util.Map;

public final class BleudeSassenage extends Endpoint {
   public BleudeSassenage(Context context) {
      super(headers(context));
   }

   private static Map<String, String> headers(Context context) {
      // A new mutable map for each instance; Endpoint stores it as given.
      Map<String, String> headers = new HashMap<>();
      headers.put(MQSXg.pqvDH("User-Agent"), new DeviceInfo(context).getUserAgent());
      headers.put(MQSXg.pqvDH("Content-Type"), MQSXg.pqvDH("application/json"));
      return headers;
   }
}
