package io.presage;

public final class BrillatSavarin {
   private final String adType;
   private final String adUnitId;

   public BrillatSavarin(String adType, String adUnitId) {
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
