/*
 * Prefix check delegated to StringMatcher: true when value starts with prefix, and an empty prefix
 * always matches.
 */
package io.presage;

public final class StringChecks {

    private StringChecks() {
    }

    public static boolean matches(String value, String prefix) {
        return StringMatcher.matches(value, prefix);
    }
}
