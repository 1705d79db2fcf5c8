/*
 * Sends Events to the ad server through one shared AdServerClient. init must run first to create
 * the client from the application context; until then, send silently drops every event. Each event
 * is converted to JSON and reported as a background job whose result is ignored.
 */
package io.presage;

import android.content.Context;

import org.json.JSONException;

public final class EventReporter {

    public static final EventReporter INSTANCE = new EventReporter();

    private static volatile AdServerClient client;

    private EventReporter() {
    }

    public static void init(Context context) {
        client = AdServerClient.create(context.getApplicationContext());
    }

    static void post(Event event) {
        send(event);
    }

    static void send(Event event) {
        // Read once into a local, because the volatile field can be replaced by another init call
        // while this runs.
        AdServerClient adServerClient = client;
        if (adServerClient == null) {
            return;
        }
        try {
            // Only an event that fails JSON conversion is caught here and dropped without being
            // reported.
            adServerClient.report(event.toJson()).withTask(NoOp.INSTANCE);
        } catch (JSONException dropped) {
        }
    }
}
