/*
 * Broadcasts MRAID events to ad web views. Each event is a JSON object wrapped in a
 * mraid.onEvent(...) script and run in every view whose state, looked up under the same key, is
 * active. Both maps are shared with whoever created this object and are keyed by web view id; a
 * view with no state entry never gets events.
 */
package io.presage;

import decoder.StringDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class StRomans {

    final Map<String, AdView> views;

    private final Map<String, AdViewState> viewStates;

    public StRomans(Map views, Map viewStates) {
        this.views = views;
        this.viewStates = viewStates;
    }

    public final void sendNavigationEvent(String event, boolean canGoForward, boolean canGoBack, String key, String url) {
        try {
            // For example, one view navigating yields an object with event, both history flags,
            // the view id under webViewId and the url, and it is sent to all active views, not
            // only the one that navigated.
            send(new JSONObject().put(StringDecoder.decode("event"), event)
                    .put(StringDecoder.decode("canGoForward"), canGoForward)
                    .put(StringDecoder.decode("canGoBack"), canGoBack)
                    .put(StringDecoder.decode("webViewId"), key)
                    .put(StringDecoder.decode("url"), url));
        } catch (JSONException e) {
            // Wrapped as unchecked, so callers need no JSONException handling.
            throw new IllegalArgumentException(e);
        }
    }

    final void send(JSONObject data) {
        // JSONObject.toString gives JSON text, which is valid as the JavaScript argument of the
        // call.
        String script = StringDecoder.decode("mraid.onEvent(") + data + StringDecoder.decode(")");
        for (Map.Entry<String, AdView> entry : views.entrySet()) {
            AdViewState state = viewStates.get(entry.getKey());
            if (state != null && state.isActive()) {
                // WebView methods such as evaluateJavascript must be called on the UI thread.
                entry.getValue().evaluateJavascript(script, null);
            }
        }
    }
}
