/*
 * Builds the ad server URLs from one base address, appending each fixed path at call time. A
 * presage.server system property overrides the base that init reads from the io.presage.server
 * metadata. Unless the property is set, init must run first; otherwise the base is null and every
 * URL starts with the text "null".
 */
package io.presage;

import android.content.Context;

import higkn.MQSXg;

public final class ServerUrls {
   private static String server;

   private ServerUrls() {
   }

   public static void init(Context context) {
      server = AppInfo.getMetaData(context, MQSXg.pqvDH("io.presage.server"));
   }

   private static String base() {
      String property = System.getProperty(MQSXg.pqvDH("presage.server"));
      return property != null ? property : server;
   }

   public static String adUrl() {
      return base() + MQSXg.pqvDH("/ad");
   }

   public static String syncUrl(boolean payloadEmpty) {
      return base() + (payloadEmpty ? MQSXg.pqvDH("/profig?empty=1") : MQSXg.pqvDH("/profig"));
   }

   public static String postUrl() {
      return base() + MQSXg.pqvDH("/post");
   }

   public static String postJsonUrl() {
      return base() + MQSXg.pqvDH("/post_json");
   }

   public static String reportUrl() {
      return base() + MQSXg.pqvDH("/report");
   }
}
