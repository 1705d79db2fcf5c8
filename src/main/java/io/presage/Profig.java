/*
 * Gives read-only access to a settings JSON object, one named key per getter. optBoolean and
 * optJSONObject turn a missing or mistyped key into false or null instead of an exception.
 */
package io.presage;

import decoder.StringDecoder;

import org.json.JSONObject;

public final class Profig {

    /**
     * Kept by reference, so later changes to the passed object show through the getters.
     */
    private final JSONObject json;

    public Profig(JSONObject json) {
        this.json = json;
    }

    public final boolean isEnabled() {
        return this.json.optBoolean(StringDecoder.decode("enabled"));
    }

    public final boolean canSkip() {
        return this.json.optBoolean(StringDecoder.decode("can_skip"));
    }

    public final boolean isReady() {
        return this.json.optBoolean(StringDecoder.decode("ready"));
    }

    public final boolean isDebugEnabled() {
        return this.json.optBoolean(StringDecoder.decode("debug"));
    }

    public final JSONObject getOverlayConfig() {
        return this.json.optJSONObject(StringDecoder.decode("overlay"));
    }
}
