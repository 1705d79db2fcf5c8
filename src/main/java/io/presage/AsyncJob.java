/*
 * A thin BackgroundJob wrapper created only through the companion's execute; onError registers a
 * mapper and onSuccess starts the job with the success callback, and both return this for
 * chaining.
 */
package io.presage;

/** A job run off the main thread, whose result or failure is handed on on the main thread. */
public final class AsyncJob extends BackgroundJob {

    public static final CamembertauCalvados companion = new CamembertauCalvados((byte) 0);

    private AsyncJob(Task job) {
        super(job);
    }

    public final AsyncJob onError(UnaryFunction onError) {
        withMapper(onError);
        return this;
    }

    public final AsyncJob onSuccess(UnaryFunction onSuccess) {
        // onSuccess is the call that invokes start, so onError has to be chained before it.
        start(onSuccess);
        return this;
    }

    public static final class CamembertauCalvados {

        private CamembertauCalvados() {
        }

        public CamembertauCalvados(byte marker) {
            this();
        }

        public static AsyncJob execute(Task job) {
            return new AsyncJob(job);
        }
    }
}
