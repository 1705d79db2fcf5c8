/*
 * Passes every string through MQSXg.pqvDH and returns what that method produces.
 */
package strings;

/** Reads the SDK's hidden strings through the one reader of the app. */
public class StringDecoder {
    protected StringDecoder() {
    }

    public static String decode(String s) {
        return higkn.MQSXg.pqvDH(s);
    }
}
