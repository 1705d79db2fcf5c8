/*
 * Immutable description of one HTTP call to the ad server: the target URL, the HTTP method name,
 * the body text and the Endpoint it belongs to. The fields are set once in the constructor and
 * only read back.
 */
package io.presage;

public final class Request {
   private final String url;
   private final String method;
   private final String body;
   private final Endpoint endpoint;

   public Request(String url, String method, String body, Endpoint endpoint) {
      this.url = url;
      this.method = method;
      this.body = body;
      this.endpoint = endpoint;
   }

   public final String getUrl() {
      return this.url;
   }

   public final String getMethod() {
      return this.method;
   }

   public final String getBody() {
      return this.body;
   }

   public final Endpoint getEndpoint() {
      return this.endpoint;
   }
}
