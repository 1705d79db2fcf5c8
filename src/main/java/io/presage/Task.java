/*
 * Results are plain Object, so callers cast what invoke returns.
 */
package io.presage;

/** A function of no argument. */
public interface Task {
    Object invoke();
}
