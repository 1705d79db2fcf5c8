/*
 * Reads a web view's key from its tag; it returns null when no tag was set and throws
 * ClassCastException when the tag is not a String.
 */
package io.presage;

import android.webkit.WebView;

public final class WebViewKeys {

    private WebViewKeys() {
    }

    public static String getKey(WebView webView) {
        return (String) webView.getTag();
    }
}
