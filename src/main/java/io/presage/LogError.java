/*
 * A Mapper whose apply ignores its argument and always returns VoidResult.INSTANCE. It is built
 * with 1 and a Machecoulais instance, and reports the Machecoulais class as its owner.
 */
package io.presage;

import higkn.MQSXg;

final class LogError extends BaseMapper implements Mapper {
   @Override
   public final Object apply(Object value) {
      return VoidResult.INSTANCE;
   }

   LogError(Machecoulais machecoulais) {
      super(1, machecoulais);
   }

   @Override
   public final DeclarationOwner getOwnerClass() {
      return ClassReferences.of(Machecoulais.class);
   }

   @Override
   public final String getName() {
      return MQSXg.pqvDH("");
   }

   @Override
   public final String getSignature() {
      return MQSXg.pqvDH("");
   }
}
