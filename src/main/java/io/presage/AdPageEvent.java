/*
 * Builds the JSON record for one ad page event: event name, the ad's session id and the URL, with
 * pattern and redirect URL added only when present.
 */
package io.presage;

import decoder.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/** A page of an ad that loaded, or a redirect that matched the ad's pattern. */
public final class AdPageEvent extends Event {

    private final Ad ad;
    private final String url;
    private final String event;
    private final String pattern;
    private final String redirectUrl;

    public AdPageEvent(Ad ad, String url, String event, String pattern, String redirectUrl) {
        this.ad = ad;
        this.url = url;
        this.event = event;
        this.pattern = pattern;
        this.redirectUrl = redirectUrl;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // put drops a key whose value is null, and putOpt skips null values, so pattern and
        // redirect_url are left out when they are null.
        return new JSONObject()
                .put(StringDecoder.decode("event"), event)
                .put(StringDecoder.decode("session_id"), ad.getSessionId())
                .put(StringDecoder.decode("url"), url)
                .putOpt(StringDecoder.decode("pattern"), pattern)
                .putOpt(StringDecoder.decode("redirect_url"), redirectUrl);
    }
}
