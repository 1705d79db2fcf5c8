/*
 * True when value starts with prefix; a null value throws NullPointerException.
 */
package io.presage;

public final class StringMatcher {

    private StringMatcher() {
    }

    public static boolean matches(String value, String prefix) {
        return value.startsWith(prefix);
    }
}
