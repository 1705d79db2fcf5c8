/*
 * Layout and content settings for one child web view, parsed from an MRAID params JSON object and
 * paired with the container the view goes in. Position, size and the close-button flag are read
 * once in the constructor. The other getters read the JSON on each call and return false or an
 * empty string when a key is missing.
 */
package io.presage;

import android.view.ViewGroup;

import decoder.StringDecoder;

import org.json.JSONObject;

public final class Taleggio {

    final ViewGroup container;

    final int x;

    final int y;

    final int width;

    final int height;

    final boolean showSdkCloseButton;

    private final JSONObject json;

    public Taleggio(ViewGroup container, JSONObject json) {
        this.container = container;
        this.json = json;
        // A missing x or y defaults to 0, which is the container's top-left corner.
        this.x = json.optInt(StringDecoder.decode("x"));
        this.y = json.optInt(StringDecoder.decode("y"));
        // A missing width or height defaults to MATCH_PARENT, so {"x":10} fills the container
        // shifted 10 pixels to the right.
        this.width = json.optInt(StringDecoder.decode("width"), ViewGroup.LayoutParams.MATCH_PARENT);
        this.height = json.optInt(StringDecoder.decode("height"), ViewGroup.LayoutParams.MATCH_PARENT);
        // The SDK close button shows unless the JSON sets showSdkCloseButton to false.
        this.showSdkCloseButton = json.optBoolean(StringDecoder.decode("showSdkCloseButton"), true);
    }

    public final String getId() {
        // A missing id gives an empty string, not null.
        return json.optString(StringDecoder.decode("id"));
    }

    public final boolean isLoadTracked() {
        return json.optBoolean(StringDecoder.decode("loadTracked"));
    }

    public final boolean isRedirectTracked() {
        return json.optBoolean(StringDecoder.decode("redirectTracked"));
    }

    public final String getUrl() {
        return json.optString(StringDecoder.decode("url"));
    }

    public final boolean isCached() {
        return json.optBoolean(StringDecoder.decode("cached"));
    }

    public final String getContent() {
        return json.optString(StringDecoder.decode("content"));
    }
}
