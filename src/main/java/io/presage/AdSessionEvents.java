/*
 * Keeps a static map from session id to listeners: listen adds a listener, track calls every
 * listener of the event's session, and release drops the whole session.
 */
package io.presage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Hands the events of an ad session to those who listen to it. */
public final class AdSessionEvents {

    public static final AdSessionEvents INSTANCE = new AdSessionEvents();

    /**
     * Guarded by the class lock: every access happens inside a static synchronized method or a
     * block synchronized on AdSessionEvents.class.
     */
    private static final Map<String, List<UnaryFunction>> listeners = new HashMap<>();

    private AdSessionEvents() {
    }

    public static synchronized void listen(String sessionId, UnaryFunction listener) {
        List<UnaryFunction> list = listeners.get(sessionId);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(sessionId, list);
        }
        // Duplicates are not filtered, so a listener added twice is called twice.
        list.add(listener);
    }

    public static void track(AdSessionEvent event) {
        List<UnaryFunction> list;
        synchronized (AdSessionEvents.class) {
            list = listeners.get(event.getSessionId());
            // The list is copied under the lock and the listeners are called outside it, so a
            // listener can call listen or release without changing the list being iterated; an
            // unknown session calls nothing.
            list = list == null ? new ArrayList<UnaryFunction>() : new ArrayList<>(list);
        }
        for (UnaryFunction listener : list) {
            listener.invoke(event);
        }
    }

    public static synchronized void release(String sessionId) {
        listeners.remove(sessionId);
    }
}
