package io.presage;

import android.webkit.WebView;

public final class Soumaintrain {

    private Soumaintrain() {
    }

    public static String getKey(WebView webView) {
        return (String) webView.getTag();
    }
}
