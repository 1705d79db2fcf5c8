/*
 * Intercepts an MRAID ad's web requests in three ways. URLs matching a decoded pattern are
 * reported, handed to onUrlIntercepted on the main thread and answered with a fixed fallback body.
 * A request whose last path segment matches a decoded name gets the script from MraidScript, or
 * the fallback plus onNoResponse when that file is missing. Every other request returns null, so
 * the web view loads it itself. shouldOverrideUrlLoading returns true for every URL, so the page
 * never navigates away.
 */
package io.presage;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import decoder.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public abstract class MraidWebViewClient extends BaseWebViewClient {

    public static final CamembertauCalvados Companion = new CamembertauCalvados((byte) 0);

    /**
     * Serves only as a template for the MIME type and encoding; its own stream is never handed to
     * a web view.
     */
    private static final WebResourceResponse fallbackResponse;

    private static final byte[] fallbackBody;

    /**
     * Passed to MraidScript.createResponse on each script request; stays null until
     * setCantalEntreDeux is called.
     */
    private CantalEntreDeux cantalEntreDeux = null;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MraidScript mraidScript = MraidScript.INSTANCE;

    private MraidWebViewClient() {
    }

    public MraidWebViewClient(byte marker) {
        this();
    }

    public final void setCantalEntreDeux(CantalEntreDeux cantalEntreDeux) {
        this.cantalEntreDeux = cantalEntreDeux;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // shouldInterceptRequest runs on a web view worker thread rather than the UI thread, which
        // is why subclass callbacks are posted to mainHandler instead of called directly.
        String lowerUrl = url.toLowerCase();
        NullChecks.checkNotNull(lowerUrl, StringDecoder.decode(""));
        if (StringChecks.matches(lowerUrl, StringDecoder.decode(""))) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Machecoulais machecoulais = Machecoulais.INSTANCE;
                    UrlUtils.report(url);
                    onUrlIntercepted(url);
                }
            });
            return fallbackResponse();
        }
        // Requests that neither match the pattern nor name the script return null, so the web view
        // fetches them normally.
        if(!matchesLastSegment(url)){
            return null;
        }else{
            Context context = webView.getContext();
            NullChecks.checkNotNull(context, StringDecoder.decode(""));
            WebResourceResponse response = MraidScript.createResponse(context, cantalEntreDeux);
            if(response == null){
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onNoResponse();
                    }
                });
                return fallbackResponse();
            }
            return response;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true makes the web view cancel every navigation the page starts, so the ad
        // page cannot replace itself.
        return true;
    }

    public abstract void onUrlIntercepted(String url);

    public abstract void onNoResponse();

    private static final boolean matchesLastSegment(String url) {
        Uri uri = Uri.parse(url);
        String expectedSegment = StringDecoder.decode("");
        NullChecks.checkNotNull(uri, StringDecoder.decode(""));
        return NullChecks.areEqual(expectedSegment, uri.getLastPathSegment());
    }

    static {
        // Runs once at class load; the same bytes back fallbackBody, so every later fallback
        // response repeats this body.
        String mimeType = StringDecoder.decode("");
        String encoding = StringDecoder.decode("");
        byte[] bytes = StringDecoder.decode("").getBytes(Charsets.UTF_8);
        NullChecks.checkNotNull(bytes, StringDecoder.decode(""));
        InputStream stream = (InputStream) (new ByteArrayInputStream(bytes));
        fallbackResponse = new WebResourceResponse(mimeType, encoding, stream);
        fallbackBody = bytes;
    }

    // Each interception gets its own stream: the web view reads a response's body once
    private static WebResourceResponse fallbackResponse() {
        return new WebResourceResponse(fallbackResponse.getMimeType(), fallbackResponse.getEncoding(), new ByteArrayInputStream(fallbackBody));
    }


    public static final class CamembertauCalvados {
        private CamembertauCalvados() {
        }

        public CamembertauCalvados(byte marker) {
            this();
        }

    }
}
