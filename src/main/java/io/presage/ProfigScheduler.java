/*
 * Schedules or cancels the settings refresh; schedule takes a delay in milliseconds from now.
 */
package io.presage;

public interface ProfigScheduler {
    void schedule(long delayMs);

    void cancel();
}
