/*
 * Reports whether ads are blocked; only ActivityManager's monkey check counts, and the context is
 * unused.
 */
package io.presage;

import android.app.ActivityManager;
import android.content.Context;

/** Whether ads may not be shown here: no ads to a test monkey that would click them. */
public final class AdRestriction {

    public static boolean isRestricted(Context context) {
        return ActivityManager.isUserAMonkey();
    }
}
