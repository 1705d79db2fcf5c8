/*
 * A Response that also keeps the Throwable behind a failed request, alongside the status and body
 * passed up to Response.
 */
package io.presage;

public final class ErrorResponse extends Response {
   private final Throwable error;

   public ErrorResponse(int status, String body, Throwable error) {
      super(status, body);
      this.error = error;
   }

   public final Throwable getError() {
      return this.error;
   }
}
