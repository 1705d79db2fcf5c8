/*
 * Runs SDK startup once. start sets a busy flag, initializes event reporting and runs a settings
 * refresh on an AsyncJob; the job's outcome sets the initialized flag and notifies the callbacks
 * queued in the meantime. Callbacks added before start are told at once that the SDK is not
 * initialized, callbacks added during start wait, and callbacks added after success are told at
 * once. The flags and the list are plain statics with no locking.
 */
package io.presage.common;

import android.content.Context;

import io.presage.AsyncJob;
import io.presage.EventReporter;
import io.presage.ProfigStore;
import io.presage.VoidResult;

import java.util.ArrayList;
import java.util.List;

/** The SDK's start: refreshes its settings off the main thread, then tells those who wait. */
public final class PresageSdk {

    public static final PresageSdk INSTANCE = new PresageSdk();
    private static final List<PresageSdkInitCallback> waiting = new ArrayList<>();
    private static boolean initialized;
    private static boolean initializing;

    private PresageSdk() {
    }

    /**
     * A failed start leaves both flags false, so calling start again retries.
     */
    public static void start(Context context) {
        if (initialized || initializing) {
            return;
        }
        initializing = true;
        // The application context is used instead of the caller's, so a passed activity is not
        // held by the background job.
        final Context app = context.getApplicationContext();
        EventReporter.init(app);
        AsyncJob.CamembertauCalvados.execute(() -> {
            ProfigStore.update(app);
            return VoidResult.INSTANCE;
        }).onError(error -> finish(false)).onSuccess(result -> finish(true));
    }

    private static Object finish(boolean started) {
        initializing = false;
        initialized = started;
        // Each waiting callback hears the outcome once, and the list is then cleared, so a later
        // start does not call it again.
        for (PresageSdkInitCallback callback : waiting) {
            if (started) {
                callback.onSdkInitialized();
            } else {
                callback.onSdkInitFailed();
            }
        }
        waiting.clear();
        return VoidResult.INSTANCE;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isInitializing() {
        return initializing;
    }

    public final void addSdkInitCallback(PresageSdkInitCallback callback) {
        if (initialized) {
            callback.onSdkInitialized();
        } else if (initializing) {
            waiting.add(callback);
        } else {
            // Neither started nor running: the callback is told at once and not kept, so it hears
            // nothing from a later start.
            callback.onSdkNotInitialized();
        }
    }
}
