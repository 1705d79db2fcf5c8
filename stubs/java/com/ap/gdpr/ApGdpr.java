// Stand-in for the consent SDK com.ap.gdpr (no registry serves it).
package com.ap.gdpr;

import android.content.Context;

public final class ApGdpr {
    private static volatile Context context;
    /** The thread that last fetched the statuses; null until they are fetched. */
    private static volatile Thread statusesFetchedBy;

    private ApGdpr() {
    }

    public static void init(Context context) {
        ApGdpr.context = context;
    }

    /** There is no remote here: this only records that the statuses were fetched. */
    public static void fetchRemoteStatuses() {
        statusesFetchedBy = Thread.currentThread();
    }
}
