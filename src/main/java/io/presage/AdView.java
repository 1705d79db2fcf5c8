/*
 * A WebView with JavaScript enabled whose client forwards page start, page finish, URL change and
 * render-process loss to one WebViewListener, and passes intercepted URLs to a UrlHandler. create
 * builds the view from a Taleggio, tags it with its id and lays it out through Salers. release
 * detaches a WebView from its parent and destroys it. Both handlers are optional, and events are
 * dropped while they are unset.
 */
package io.presage;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class AdView extends WebView {

    private WebViewListener listener;

    private UrlHandler mraidUrlHandler;

    /**
     * Defaults to true; create overwrites it with the Taleggio's value.
     */
    private boolean showSdkCloseButton = true;

    public AdView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new Client());
    }

    public static AdView create(Taleggio taleggio) {
        AdView adView;
        try {
            adView = new AdView(taleggio.container.getContext());
        } catch (RuntimeException e) {
            return null;
        }
        adView.setTag(taleggio.getId());
        adView.showSdkCloseButton = taleggio.showSdkCloseButton;
        Salers.applyLayout(adView, taleggio);
        return adView;
    }

    public static void release(WebView webView) {
        // A WebView that has no parent is simply destroyed.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.destroy();
    }

    public boolean getShowSdkCloseButton() {
        return showSdkCloseButton;
    }

    public void setMraidUrlHandler(UrlHandler mraidUrlHandler) {
        this.mraidUrlHandler = mraidUrlHandler;
    }

    public void setClientAdapter(WebViewListener listener) {
        this.listener = listener;
    }

    private final class Client extends MraidWebViewClient {

        Client() {
            super((byte) 0);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            if (listener != null) {
                listener.onPageStarted(webView, url);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            if (listener != null) {
                listener.onPageFinished(webView, url);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            if (listener != null) {
                listener.onUrlChanged(webView, url);
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
            if (listener != null) {
                listener.onViewGone(webView);
            }
            // Returning true tells the WebView that the loss was handled, so the app process is
            // not killed; the view must not be used afterwards.
            return true;
        }

        @Override
        public boolean overrideUrl(WebView webView, String url) {
            // True only when a listener is set and its interceptsNavigation returns true.
            return listener != null && listener.interceptsNavigation();
        }

        @Override
        public WebResourceResponse interceptUrl(WebView webView, String url) {
            // Defers to the standard WebViewClient.shouldInterceptRequest for the string URL.
            return shouldInterceptRequest(webView, url);
        }

        @Override
        public void onUrlIntercepted(String url) {
            if (mraidUrlHandler != null) {
                // Passes the view itself as the source, with a null third argument.
                mraidUrlHandler.dispatch(url, AdView.this, null);
            }
        }

        @Override
        public void onNoResponse() {
        }
    }
}
