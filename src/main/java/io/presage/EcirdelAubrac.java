package io.presage;

import android.os.Handler;
import android.os.Looper;

public class EcirdelAubrac {
   private final Task job;
   private Mapper onError;

   protected EcirdelAubrac(Task job) {
      this.job = job;
   }

   public EcirdelAubrac withMapper(Mapper onError) {
      this.onError = onError;
      return this;
   }

   public void withTask(Task onDone) {
      start(result -> onDone.invoke());
   }

   protected final void start(Mapper onResult) {
      Handler main = new Handler(Looper.getMainLooper());
      Mapper onError = this.onError;
      new Thread(() -> {
         try {
            Object result = this.job.invoke();
            main.post(() -> onResult.apply(result));
         } catch (Throwable thrown) {
            if (onError != null) {
               main.post(() -> onError.apply(thrown));
            }
         }
      }).start();
   }

   public static final class CamembertauCalvados {
      private CamembertauCalvados() {
      }

      public static EcirdelAubrac from(Task job) {
         return new EcirdelAubrac(job);
      }
   }
}
