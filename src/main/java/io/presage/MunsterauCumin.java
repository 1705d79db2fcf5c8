package io.presage;

import android.webkit.WebSettings;
import android.webkit.WebView;

public final class MunsterauCumin {

    private MunsterauCumin() {
    }

    public static void enableCache(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
    }
}
