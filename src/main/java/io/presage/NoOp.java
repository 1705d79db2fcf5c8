/*
 * A Task whose invoke does nothing and always returns VoidResult.INSTANCE, shared as one instance.
 */
package io.presage;

final class NoOp implements Task {
   public static final NoOp INSTANCE = new NoOp();

   private NoOp() {
   }

   @Override
   public final Object invoke() {
      return VoidResult.INSTANCE;
   }
}
