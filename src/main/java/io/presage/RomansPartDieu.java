package io.presage;

/** Something that happened to the ad of a session, told back to the app. */
public final class RomansPartDieu {

    private final String sessionId;
    private final String event;

    public RomansPartDieu(String sessionId, String event) {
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
