/*
 * Routes WebViewClient's two families of callbacks into three hooks that subclasses can override:
 * interceptUrl, overrideUrl and logError. The old String-URL callbacks and the newer
 * WebResourceRequest callbacks both reach the same hook, so a subclass overrides only the hook and
 * both API levels follow it. By default nothing is intercepted, every navigation is claimed here
 * instead of being loaded by the WebView, and load errors are reported through UrlUtils.
 */
package io.presage;

import android.annotation.TargetApi;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import decoder.StringDecoder;

public abstract class BaseWebViewClient extends WebViewClient {

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        return interceptUrl(webView, str);
    }

    @Override
    @TargetApi(21)
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String uri = webResourceRequest.getUrl().toString();
        // The request's URL is checked for null before it reaches the same hook the String
        // overload uses.
        NullChecks.checkNotNull(uri, StringDecoder.decode(""));
        return interceptUrl(webView, uri);
    }

    @Override
    @TargetApi(21)
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String uri = webResourceRequest.getUrl().toString();
        NullChecks.checkNotNull(uri, StringDecoder.decode(""));
        return overrideUrl(webView, uri);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        return overrideUrl(webView, str);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        logError(i, str, str2);
    }

    @Override
    @TargetApi(23)
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // The API 23 error objects are reduced to the same code, description and URL arguments
        // that the older overload receives.
        logError(webResourceError.getErrorCode(), webResourceError.getDescription().toString(), webResourceRequest.getUrl().toString());
    }

    public WebResourceResponse interceptUrl(WebView webView, String str) {
        // Returning null lets the WebView load the resource itself.
        return null;
    }

    public boolean overrideUrl(WebView webView, String str) {
        // Returning true tells the WebView that the navigation is handled, so it does not load the
        // URL; subclasses override this to allow loads.
        return true;
    }

    public void logError(int i, String str, String str2) {
        Machecoulais machecoulais = Machecoulais.INSTANCE;
        // Joins the error code, description and URL with decoded separators into one line, then
        // reports it.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        sb.append(i);
        sb.append(StringDecoder.decode(""));
        sb.append(str);
        sb.append(StringDecoder.decode(""));
        sb.append(str2);
        UrlUtils.report(sb.toString());
    }
}
