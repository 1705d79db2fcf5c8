/*
 * Builds a Request for each ad server operation and runs it through a single ApiClient. loadAd,
 * load and sync execute their request on the calling thread and return the Response, which may be
 * an ErrorResponse. post, postJson and report wrap the same kind of request in a local task and
 * pass it to BackgroundJob.CamembertauCalvados.from. When that task is invoked, it executes the
 * request and rethrows the error an ErrorResponse carries. fireAndForget builds such a job, chains
 * a LogError mapper and a NoOp task onto it, and returns nothing. Each request names one of two
 * endpoints from the BleudesCausses object, and ApiClient sends that endpoint's headers.
 */
package io.presage;

import android.content.Context;

import higkn.MQSXg;

import io.presage.common.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdServerClient implements AdServerApi {
   private final BleudesCausses endpoints;
   private final DeviceInfo deviceInfo;
   private final AppInfo appInfo;
   private final ApiClient apiClient;

   /**
    * Each client builds and owns its own ApiClient from the config; the other parts are only read
    * when request bodies are built and endpoints are chosen.
    */
   public AdServerClient(BleudesCausses endpoints, DeviceInfo deviceInfo, AppInfo appInfo, ClientConfig config) {
      this.endpoints = endpoints;
      this.deviceInfo = deviceInfo;
      this.appInfo = appInfo;
      this.apiClient = new ApiClient(config);
   }

   public static AdServerClient create(Context context) {
      // Everything created below receives the application context, not the context that was passed
      // in.
      Context app = context.getApplicationContext();
      // ServerUrls is initialised before the client exists, because every request method reads its
      // URL from ServerUrls.
      ServerUrls.init(app);
      // ApiClient reads getTimeoutMs from this config and uses it for both the connect timeout and
      // the read timeout.
      return new AdServerClient(BleudesCausses.Companion.create(app), new DeviceInfo(app), new AppInfo(app), new ClientConfig(10000));
   }

   /**
    * Static accessor through which the local task classes reach the apiClient of the enclosing
    * client.
    */
   public static final ApiClient getApiClient(AdServerClient adServerClient) {
      return adServerClient.apiClient;
   }

   @Override
   public final Response loadAd(String adType, AdConfig config, String extras) throws JSONException {
      String url = ServerUrls.adUrl();
      // A null config gives a placement with a null ad unit id instead of failing.
      AdPlacement placement = new AdPlacement(adType, config != null ? config.getAdUnitId() : null);
      String body = AdRequestBody.buildBody(this.deviceInfo, this.appInfo, placement, extras);
      // The second Request argument is the HTTP method; when it is empty, ApiClient chooses POST
      // for a non-empty body and GET otherwise.
      Request request = new Request(url, MQSXg.pqvDH(""), body, this.endpoints.getSassenageEndpoint());
      // Runs on the calling thread; HTTP errors and IOExceptions come back as an ErrorResponse and
      // are not thrown.
      Response response = this.apiClient.newCall(request).execute();
      return response;
   }

   @Override
   public final Response load(String url) {
      // Uses the Poivre endpoint, whereas loadAd uses Sassenage; the caller supplies the full URL.
      Request request = new Request(url, MQSXg.pqvDH(""), MQSXg.pqvDH(""), this.endpoints.getPoivreEndpoint());
      Response response = this.apiClient.newCall(request).execute();
      return response;
   }

   @Override
   public final Response sync(JSONObject json) {
      // The URL depends on whether the JSON has any keys, so an empty object, with length 0, gives
      // syncUrl(true) and a populated one gives syncUrl(false).
      String url = ServerUrls.syncUrl(json.length() == 0);
      String option = MQSXg.pqvDH("");
      String body = json.toString();
      Endpoint endpoint = this.endpoints.getPoivreEndpoint();
      Request request = new Request(url, option, body, endpoint);
      Response response = this.apiClient.newCall(request).execute();
      return response;
   }

   @Override
   public final BackgroundJob post(String body) {
      String url = ServerUrls.postUrl();
      Request request = new Request(url, MQSXg.pqvDH(""), body, this.endpoints.getPoivreEndpoint());
      // The task captures request; nothing is sent here, and the request runs only when invoke is
      // called.
      final class PostTask extends BaseLambda implements Task {
         @Override
         public final Object invoke() {
            send();
            return VoidResult.INSTANCE;
         }

         private void send() {
            try {
               // An ErrorResponse is turned into its stored Throwable, so the job sees the failure
               // as an exception and not as a normal result.
               Response response = AdServerClient.getApiClient(AdServerClient.this).newCall(request).execute();
               if (response instanceof ErrorResponse) {
                  throw ((ErrorResponse) response).getError();
               }
            } catch (Throwable thrown) {
               // Rethrows any Throwable without wrapping, checked ones included, even though
               // invoke declares no checked exceptions.
               throw sneakyThrow(thrown);
            }
         }

         PostTask() {
            super(0);
         }

         /**
          * The unchecked cast to T lets the compiler accept a checked Throwable thrown from a
          * method with no throws clause; the method never returns normally.
          */
         private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }
      return BackgroundJob.CamembertauCalvados.from(new PostTask());
   }

   @Override
   public final BackgroundJob postJson(JSONObject json) {
      String url = ServerUrls.postJsonUrl();
      String option = MQSXg.pqvDH("");
      String body = json.toString();
      // postJson and report send to the Sassenage endpoint, while post uses Poivre.
      Endpoint endpoint = this.endpoints.getSassenageEndpoint();
      Request request = new Request(url, option, body, endpoint);
      // Same pattern as PostTask: invoke sends the captured request and turns an ErrorResponse
      // into a thrown error.
      final class PostJsonTask extends BaseLambda implements Task {
         @Override
         public final Object invoke() {
            send();
            return VoidResult.INSTANCE;
         }

         private void send() {
            try {
               Response response = AdServerClient.getApiClient(AdServerClient.this).newCall(request).execute();
               if (response instanceof ErrorResponse) {
                  throw ((ErrorResponse) response).getError();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         }

         PostJsonTask() {
            super(0);
         }

         private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }
      return BackgroundJob.CamembertauCalvados.from(new PostJsonTask());
   }

   @Override
   public final void fireAndForget(String url) {
      // The URL is used as given, on the Sassenage endpoint.
      Request request = new Request(url, MQSXg.pqvDH(""), MQSXg.pqvDH(""), this.endpoints.getSassenageEndpoint());
      final class FireAndForgetTask extends BaseLambda implements Task {
         @Override
         public final Object invoke() {
            send();
            return VoidResult.INSTANCE;
         }

         private void send() {
            try {
               Response response = AdServerClient.getApiClient(AdServerClient.this).newCall(request).execute();
               if (response instanceof ErrorResponse) {
                  throw ((ErrorResponse) response).getError();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         }

         FireAndForgetTask() {
            super(0);
         }

         private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }
      // The job is not returned: LogError with Machecoulais.INSTANCE is attached as its mapper and
      // NoOp as its task, so the caller gets nothing back.
      BackgroundJob.CamembertauCalvados.from(new FireAndForgetTask())
            .withMapper(new LogError(Machecoulais.INSTANCE)).withTask(NoOp.INSTANCE);
   }

   @Override
   public final BackgroundJob report(JSONObject json) {
      String url = ServerUrls.reportUrl();
      String option = MQSXg.pqvDH("");
      String body = json.toString();
      Endpoint endpoint = this.endpoints.getSassenageEndpoint();
      Request request = new Request(url, option, body, endpoint);
      // Same pattern as PostTask, with the request built for report.
      final class ReportTask extends BaseLambda implements Task {
         @Override
         public final Object invoke() {
            send();
            return VoidResult.INSTANCE;
         }

         private void send() {
            try {
               Response response = AdServerClient.getApiClient(AdServerClient.this).newCall(request).execute();
               if (response instanceof ErrorResponse) {
                  throw ((ErrorResponse) response).getError();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         }

         ReportTask() {
            super(0);
         }

         private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }
      return BackgroundJob.CamembertauCalvados.from(new ReportTask());
   }
}
