package io.presage;

final class Bouyssou$CamembertdeNormandie implements Task {
   public static final Bouyssou$CamembertdeNormandie INSTANCE = new Bouyssou$CamembertdeNormandie();

   private Bouyssou$CamembertdeNormandie() {
   }

   @Override
   public final Object invoke() {
      return VoidResult.INSTANCE;
   }
}
