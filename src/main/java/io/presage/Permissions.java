/*
 * Checks whether the running process or its caller holds a named Android permission, and is true
 * only when the package manager reports it as granted.
 */
package io.presage;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Permissions {

    private Permissions() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
