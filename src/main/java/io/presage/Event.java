package io.presage;

import org.json.JSONException;
import org.json.JSONObject;

/** An event the SDK reports to the ad server. */
public abstract class Event {

    /** The event as the report's body. */
    public abstract JSONObject toJson() throws JSONException;
}
