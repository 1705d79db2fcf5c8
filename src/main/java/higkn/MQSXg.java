/*
 * Static-only helper; because pqvDH returns its argument, a null input comes back as null.
 */
package higkn;

/** Reads the app's hidden strings: each is handed back as it is written. */
public final class MQSXg {
    private MQSXg() {
    }

    public static String pqvDH(String s) {
        return s;
    }
}
