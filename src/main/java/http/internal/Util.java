/*
 * Formats with Locale.US so that hex values and padded numbers in frame logs and messages come out
 * the same under every device locale.
 */
package http.internal;

import java.util.Locale;

/** Small helpers shared by the HTTP code. */
public final class Util {
    private Util() {
    }

    /** Returns {@link String#format} of {@code format} and {@code args} in {@link Locale#US}. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
