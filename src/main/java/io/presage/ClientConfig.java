/*
 * Immutable holder for a timeout in milliseconds, set once at construction.
 */
package io.presage;

public final class ClientConfig {
   private final int timeoutMs;

   public ClientConfig(int timeoutMs) {
      this.timeoutMs = timeoutMs;
   }

   public final int getTimeoutMs() {
      return this.timeoutMs;
   }
}
