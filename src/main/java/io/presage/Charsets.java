/*
 * Holds the UTF-8 charset that FileUtils uses to turn text into bytes and back; the class cannot
 * be instantiated.
 */
package io.presage;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Character sets the SDK encodes with. */
public final class Charsets {

    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Charsets() {
    }
}
