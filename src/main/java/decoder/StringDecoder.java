/*
 * Subclass with a private constructor, so callers use only its inherited static members, such as
 * decode.
 */
package decoder;

/** The same reader of hidden strings, under the name the ad screens use. */
public final class StringDecoder extends strings.StringDecoder {
    private StringDecoder() {
    }
}
