/*
 * Static guards: checkNotNull throws NullPointerException with the given name as its message,
 * areEqual compares null-safely, and fail and throwUninitialized always throw.
 */
package io.presage;

/** Checks on values handed over by the platform. */
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal; otherwise the first value's equals decides, so a null first value
        // never has a method called on it.
        return first == null ? second == null : first.equals(second);
    }

    public static void fail() {
        throw new NullPointerException();
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException(name);
    }
}
