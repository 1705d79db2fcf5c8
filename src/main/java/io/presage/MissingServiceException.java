/*
 * Unchecked, so it can be thrown from any method without a throws clause; it carries only a
 * message.
 */
package io.presage;

/** Thrown when a system service the SDK needs is not there. */
public final class MissingServiceException extends RuntimeException {

    public MissingServiceException(String message) {
        super(message);
    }
}
