/*
 * Turns on DOM storage and the database API for a web view, so its pages can keep data in browser
 * storage.
 */
package io.presage;

import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebViewCache {

    private WebViewCache() {
    }

    public static void enableCache(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
    }
}
