/*
 * Builds a BleudeSassenage and a BrieauPoivre from one Context and returns each as an Endpoint;
 * the nested factory passes them the application context.
 */
package io.presage;

import android.content.Context;

public final class BleudesCausses {
   /**
    * Shared factory instance, used to reach create.
    */
   public static final CamembertauCalvados Companion = new CamembertauCalvados((byte) 0);
   private final BleudeSassenage sassenageEndpoint;
   private final BrieauPoivre poivreEndpoint;

   public BleudesCausses(Context context) {
      this.sassenageEndpoint = new BleudeSassenage(context);
      this.poivreEndpoint = new BrieauPoivre(context);
   }

   public final Endpoint getSassenageEndpoint() {
      return (Endpoint) this.sassenageEndpoint;
   }

   public final Endpoint getPoivreEndpoint() {
      return (Endpoint) this.poivreEndpoint;
   }

   public static final class CamembertauCalvados {
      private CamembertauCalvados() {
      }

      /**
       * The byte argument is ignored; this only delegates to the private constructor.
       */
      public CamembertauCalvados(byte b) {
         this();
      }

      public static BleudesCausses create(Context context) {
         // Both endpoints get the application context, not the caller's.
         Context applicationContext = context.getApplicationContext();
         return new BleudesCausses(applicationContext);
      }
   }
}
