package io.presage;

import android.content.Context;

import higkn.MQSXg;

import io.presage.common.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class Bouyssou implements Bofavre {
   private final BleudesCausses endpoints;
   private final Chambertin chambertin;
   private final CendreduBeauzac cendreduBeauzac;
   private final ApiClient apiClient;

   public Bouyssou(BleudesCausses endpoints, Chambertin chambertin, CendreduBeauzac cendreduBeauzac, ClientConfig config) {
      this.endpoints = endpoints;
      this.chambertin = chambertin;
      this.cendreduBeauzac = cendreduBeauzac;
      this.apiClient = new ApiClient(config);
   }

   public static Bouyssou create(Context context) {
      Context app = context.getApplicationContext();
      BriedeMeaux.init(app);
      return new Bouyssou(BleudesCausses.Companion.create(app), new Chambertin(app), new CendreduBeauzac(app), new ClientConfig(10000));
   }

   public static final ApiClient getApiClient(Bouyssou bouyssou) {
      return bouyssou.apiClient;
   }

   @Override
   public final Response loadAd(String adType, AdConfig config, String extras) throws JSONException {
      String url = BriedeMeaux.adUrl();
      BrillatSavarin savarin = new BrillatSavarin(adType, config != null ? config.getAdUnitId() : null);
      String body = Camembertbio.buildBody(this.chambertin, this.cendreduBeauzac, savarin, extras);
      Request request = new Request(url, MQSXg.pqvDH(""), body, this.endpoints.getSassenageEndpoint());
      Response response = this.apiClient.newCall(request).execute();
      return response;
   }

   @Override
   public final Response load(String url) {
      Request request = new Request(url, MQSXg.pqvDH(""), MQSXg.pqvDH(""), this.endpoints.getPoivreEndpoint());
      Response response = this.apiClient.newCall(request).execute();
      return response;
   }

   @Override
   public final Response sync(JSONObject json) {
      String url = BriedeMeaux.syncUrl(json.length() == 0);
      String option = MQSXg.pqvDH("");
      String body = json.toString();
      Endpoint endpoint = this.endpoints.getPoivreEndpoint();
      Request request = new Request(url, option, body, endpoint);
      Response response = this.apiClient.newCall(request).execute();
      return response;
   }

   @Override
   public final EcirdelAubrac post(String body) {
      String url = BriedeMeaux.postUrl();
      Request request = new Request(url, MQSXg.pqvDH(""), body, this.endpoints.getPoivreEndpoint());
      final class _AbbayedeTamie extends BaseLambda implements Task {
         @Override
         public final Object invoke() {
            send();
            return VoidResult.INSTANCE;
         }

         private void send() {
            try {
               Response response = Bouyssou.getApiClient(Bouyssou.this).newCall(request).execute();
               if (response instanceof ErrorResponse) {
                  throw ((ErrorResponse) response).getError();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         }

         _AbbayedeTamie() {
            super(0);
         }

         private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }
      return EcirdelAubrac.CamembertauCalvados.from((Task) new _AbbayedeTamie());
   }

   @Override
   public final EcirdelAubrac postJson(JSONObject json) {
      String url = BriedeMeaux.postJsonUrl();
      String option = MQSXg.pqvDH("");
      String body = json.toString();
      Endpoint endpoint = this.endpoints.getSassenageEndpoint();
      Request request = new Request(url, option, body, endpoint);
      final class _AbbayeduMontdesCats extends BaseLambda implements Task {
         @Override
         public final Object invoke() {
            send();
            return VoidResult.INSTANCE;
         }

         private void send() {
            try {
               Response response = Bouyssou.getApiClient(Bouyssou.this).newCall(request).execute();
               if (response instanceof ErrorResponse) {
                  throw ((ErrorResponse) response).getError();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         }

         _AbbayeduMontdesCats() {
            super(0);
         }

         private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }
      return EcirdelAubrac.CamembertauCalvados.from((Task) new _AbbayeduMontdesCats());
   }

   @Override
   public final void fireAndForget(String url) {
      Request request = new Request(url, MQSXg.pqvDH(""), MQSXg.pqvDH(""), this.endpoints.getSassenageEndpoint());
      final class _EcirdelAubrac extends BaseLambda implements Task {
         @Override
         public final Object invoke() {
            send();
            return VoidResult.INSTANCE;
         }

         private void send() {
            try {
               Response response = Bouyssou.getApiClient(Bouyssou.this).newCall(request).execute();
               if (response instanceof ErrorResponse) {
                  throw ((ErrorResponse) response).getError();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         }

         _EcirdelAubrac() {
            super(0);
         }

         private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }
      EcirdelAubrac.CamembertauCalvados.from((Task) new _EcirdelAubrac())
            .withMapper((Mapper) new Bouyssou$CamembertauCalvados(Machecoulais.INSTANCE)).withTask((Task) Bouyssou$CamembertdeNormandie.INSTANCE);
   }

   @Override
   public final EcirdelAubrac report(JSONObject json) {
      String url = BriedeMeaux.reportUrl();
      String option = MQSXg.pqvDH("");
      String body = json.toString();
      Endpoint endpoint = this.endpoints.getSassenageEndpoint();
      Request request = new Request(url, option, body, endpoint);
      final class _AbbayedeTimadeuc extends BaseLambda implements Task {
         @Override
         public final Object invoke() {
            send();
            return VoidResult.INSTANCE;
         }

         private void send() {
            try {
               Response response = Bouyssou.getApiClient(Bouyssou.this).newCall(request).execute();
               if (response instanceof ErrorResponse) {
                  throw ((ErrorResponse) response).getError();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         }

         _AbbayedeTimadeuc() {
            super(0);
         }

         private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }
      return EcirdelAubrac.CamembertauCalvados.from((Task) new _AbbayedeTimadeuc());
   }
}
