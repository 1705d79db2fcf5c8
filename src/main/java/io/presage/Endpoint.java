/*
 * Base for request targets; holds the header map supplied by a subclass and returns that same map
 * from getHeaders.
 */
package io.presage;

import java.util.Map;

public class Endpoint {
   private final Map<String, String> headers;

   protected Endpoint(Map<String, String> headers) {
      this.headers = headers;
   }

   public final Map<String, String> getHeaders() {
      return this.headers;
   }
}
