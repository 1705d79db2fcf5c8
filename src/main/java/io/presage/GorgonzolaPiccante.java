package io.presage;

public interface GorgonzolaPiccante {
    void schedule(long delayMs);

    void cancel();
}
