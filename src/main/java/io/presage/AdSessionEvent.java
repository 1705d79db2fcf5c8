/*
 * An immutable pair of a session id and an event string; AdSessionEvents uses the session id to
 * pick which listeners to call.
 */
package io.presage;

/** Something that happened to the ad of a session, told back to the app. */
public final class AdSessionEvent {

    private final String sessionId;
    private final String event;

    public AdSessionEvent(String sessionId, String event) {
        this.sessionId = sessionId;
        this.event = event;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getEvent() {
        return event;
    }
}
