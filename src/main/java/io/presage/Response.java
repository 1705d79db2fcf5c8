/*
 * Holds the status code and body text of a server reply; ErrorResponse is checked for separately
 * by callers to carry failure detail.
 */
package io.presage;

public class Response {
   private final int status;
   private final String body;

   public Response(int status, String body) {
      this.status = status;
      this.body = body;
   }

   public final int getStatus() {
      return this.status;
   }

   public final String getBody() {
      return this.body;
   }
}
