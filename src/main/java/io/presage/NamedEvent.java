/*
 * Serializes to a JSON object whose single event key holds the name, so MraidBridge's error and
 * completion messages travel as one string.
 */
package io.presage;

import decoder.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/** A named step of the SDK's work, such as asking for ads or showing them. */
public final class NamedEvent extends Event {

    private final String name;

    public NamedEvent(String name) {
        this.name = name;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // A null name gives an empty object, since put with a null value removes the key.
        return new JSONObject().put(StringDecoder.decode("event"), name);
    }
}
