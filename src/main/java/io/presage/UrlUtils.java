/*
 * Two URL helpers: decode undoes percent-escapes through Uri.decode, and report writes the URL to
 * the debug log under the Presage tag.
 */
package io.presage;

import android.net.Uri;
import android.util.Log;

import decoder.StringDecoder;

public final class UrlUtils {

    private UrlUtils() {
    }

    public static String decode(String encoded) {
        return Uri.decode(encoded);
    }

    public static void report(String url) {
        Log.d(StringDecoder.decode("Presage"), url);
    }
}
