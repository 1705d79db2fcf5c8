/*
 * Holds the fields of one ad: session, app and unit ids, device, network and locale details, a
 * location, and opt-out, test and tracking flags. AdResponse fills some of them from the server's
 * JSON. AdCache keys pages by getSessionId and passes getOsVersion to AdServerClient.load, and
 * AdPageEvent sends the session id.
 */
package io.presage;

import higkn.MQSXg;

import java.io.Serializable;

/**
 * Serialization succeeds only if every field value is itself Serializable, CantalEntreDeux
 * included; otherwise it throws NotSerializableException.
 */
public final class Ad implements Serializable {
   /**
    * The key of AdCache's page map and the session_id of AdPageEvent; a null id makes AdCache's
    * ConcurrentHashMap throw NullPointerException.
    */
   private String sessionId = MQSXg.pqvDH("");
   private String appId = MQSXg.pqvDH("");
   private String adUnitId = MQSXg.pqvDH("");
   private String userAgent = MQSXg.pqvDH("");
   private String locale = MQSXg.pqvDH("");
   private String countryCode = MQSXg.pqvDH("");
   private String platform = MQSXg.pqvDH("");
   /**
    * AdCache passes this value to AdServerClient.load, so it decides which page is fetched for the
    * ad.
    */
   private String osVersion = MQSXg.pqvDH("");
   private String deviceModel = MQSXg.pqvDH("");
   private String carrier = MQSXg.pqvDH("");
   private String connectionType = MQSXg.pqvDH("");
   /**
    * Each Ad starts with its own CantalEntreDeux; it becomes null only if setLocation is given
    * null.
    */
   private CantalEntreDeux location = new CantalEntreDeux();
   /**
    * The boolean flags start false until a setter or AdResponse changes them.
    */
   private boolean optedOut;
   private boolean testMode;
   private String advertisingId = MQSXg.pqvDH("");
   private String bundleName = MQSXg.pqvDH("");
   private boolean trackingEnabled;
   private String appVersion = MQSXg.pqvDH("");

   public final String getSessionId() {
      return this.sessionId;
   }

   /**
    * Setters store the reference as given, with no null or format checks.
    */
   public final void setSessionId(String sessionId) {
      this.sessionId = sessionId;
   }

   public final String getAppId() {
      return this.appId;
   }

   public final void setAppId(String appId) {
      this.appId = appId;
   }

   public final void setAdUnitId(String adUnitId) {
      this.adUnitId = adUnitId;
   }

   public final String getUserAgent() {
      return this.userAgent;
   }

   public final void setUserAgent(String userAgent) {
      this.userAgent = userAgent;
   }

   public final String getLocale() {
      return this.locale;
   }

   public final void setLocale(String locale) {
      this.locale = locale;
   }

   public final String getCountryCode() {
      return this.countryCode;
   }

   public final void setCountryCode(String countryCode) {
      this.countryCode = countryCode;
   }

   public final String getPlatform() {
      return this.platform;
   }

   public final void setPlatform(String platform) {
      this.platform = platform;
   }

   public final String getOsVersion() {
      return this.osVersion;
   }

   public final void setOsVersion(String osVersion) {
      this.osVersion = osVersion;
   }

   public final String getDeviceModel() {
      return this.deviceModel;
   }

   public final void setDeviceModel(String deviceModel) {
      this.deviceModel = deviceModel;
   }

   public final String getCarrier() {
      return this.carrier;
   }

   public final void setCarrier(String carrier) {
      this.carrier = carrier;
   }

   public final String getConnectionType() {
      return this.connectionType;
   }

   public final void setConnectionType(String connectionType) {
      this.connectionType = connectionType;
   }

   public final void setLocation(CantalEntreDeux location) {
      this.location = location;
   }

   public final CantalEntreDeux getLocation() {
      return this.location;
   }

   public final void setOptedOut(boolean optedOut) {
      this.optedOut = optedOut;
   }

   public final boolean isOptedOut() {
      return this.optedOut;
   }

   public final void setTestMode(boolean testMode) {
      this.testMode = testMode;
   }

   public final boolean isTestMode() {
      return this.testMode;
   }

   public final void setAdvertisingId(String advertisingId) {
      this.advertisingId = advertisingId;
   }

   public final String getAdvertisingId() {
      return this.advertisingId;
   }

   public final void setBundleName(String bundleName) {
      this.bundleName = bundleName;
   }

   public final String getBundleName() {
      return this.bundleName;
   }

   public final void setTrackingEnabled(boolean trackingEnabled) {
      this.trackingEnabled = trackingEnabled;
   }

   public final boolean isTrackingEnabled() {
      return this.trackingEnabled;
   }

   public final void setAppVersion(String appVersion) {
      this.appVersion = appVersion;
   }

   public final String getAppVersion() {
      return this.appVersion;
   }
}
