/*
 * Runs a Task on a new thread and posts its result to a Mapper on the main looper. If the task
 * throws, the Throwable goes to the error mapper instead. Create one with the nested from(Task),
 * optionally call withMapper, then call withTask or start.
 */
package io.presage;

import android.os.Handler;
import android.os.Looper;

public class BackgroundJob {
   private final Task job;
   private Mapper onError;

   protected BackgroundJob(Task job) {
      this.job = job;
   }

   public BackgroundJob withMapper(Mapper onError) {
      this.onError = onError;
      return this;
   }

   public void withTask(Task onDone) {
      start(result -> onDone.invoke());
   }

   protected final void start(Mapper onResult) {
      Handler main = new Handler(Looper.getMainLooper());
      // The error mapper is read once, when start runs, so a later withMapper call does not affect
      // a job already started.
      Mapper onError = this.onError;
      new Thread(() -> {
         try {
            Object result = this.job.invoke();
            main.post(() -> onResult.apply(result));
         } catch (Throwable thrown) {
            // With no error mapper set, a failure is dropped and no callback runs.
            if (onError != null) {
               main.post(() -> onError.apply(thrown));
            }
         }
      }).start();
   }

   public static final class CamembertauCalvados {
      private CamembertauCalvados() {
      }

      public static BackgroundJob from(Task job) {
         return new BackgroundJob(job);
      }
   }
}
