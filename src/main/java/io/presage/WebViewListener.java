/*
 * Callbacks for a web view's page start, page finish, URL change and removal; interceptsNavigation
 * lets an implementer say whether it takes over navigation.
 */
package io.presage;

import android.webkit.WebView;

public interface WebViewListener {

    void onPageStarted(WebView webView, String url);

    void onPageFinished(WebView webView, String url);

    void onUrlChanged(WebView webView, String url);

    boolean interceptsNavigation();

    void onViewGone(WebView webView);
}
