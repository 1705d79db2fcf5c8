package io.presage;

/** A job run off the main thread, whose result or failure is handed on on the main thread. */
public final class Aveyronnais extends EcirdelAubrac {

    public static final CamembertauCalvados companion = new CamembertauCalvados((byte) 0);

    private Aveyronnais(Task job) {
        super(job);
    }

    public final Aveyronnais onError(UnaryFunction onError) {
        withMapper(onError);
        return this;
    }

    public final Aveyronnais onSuccess(UnaryFunction onSuccess) {
        start(onSuccess);
        return this;
    }

    public static final class CamembertauCalvados {

        private CamembertauCalvados() {
        }

        public CamembertauCalvados(byte marker) {
            this();
        }

        public static Aveyronnais execute(Task job) {
            return new Aveyronnais(job);
        }
    }
}
