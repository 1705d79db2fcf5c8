/*
 * Immutable pair of ad type and ad unit id, which AdRequestBody copies into the request's ad_type
 * and ad_unit_id.
 */
package io.presage;

public final class AdPlacement {
   private final String adType;
   private final String adUnitId;

   public AdPlacement(String adType, String adUnitId) {
      this.adType = adType;
      this.adUnitId = adUnitId;
   }

   public final String getAdType() {
      return this.adType;
   }

   public final String getAdUnitId() {
      return this.adUnitId;
   }
}
