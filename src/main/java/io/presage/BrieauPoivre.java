/*
 * An Endpoint whose only header is the device's user agent, held in an immutable single-entry map.
 */
package io.presage;

import android.content.Context;

import higkn.MQSXg;

import java.util.Collections;

public final class BrieauPoivre extends Endpoint {
   public BrieauPoivre(Context context) {
      super(Collections.singletonMap(MQSXg.pqvDH("User-Agent"), new DeviceInfo(context).getUserAgent()));
   }
}
