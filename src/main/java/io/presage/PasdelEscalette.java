/*
 * Debugging is switched on only once both register and attach have supplied values. stop switches
 * it off and clears both, so a later start does nothing until they are supplied again. The setting
 * applies to every web view in the process, not just the attached one.
 */
package io.presage;

import android.app.Application;
import android.webkit.WebView;

/** Debug hooks for test ads: their web view can be inspected while the ad screen runs. */
public final class PasdelEscalette {

    private Application application;
    private WebView webView;

    public void register(Application application) {
        this.application = application;
    }

    public void attach(WebView webView) {
        this.webView = webView;
    }

    public void start() {
        if (application != null && webView != null) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    public void stop() {
        if (application != null && webView != null) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        application = null;
        webView = null;
    }
}
