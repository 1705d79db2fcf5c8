/*
 * A TommedeYenne that listens for network connectivity changes instead of screen on and off, and
 * forwards each change to the active ad views.
 */
package io.presage;

import android.content.Context;
import android.net.ConnectivityManager;

public final class TommedAuvergne extends TommedeYenne {

    public TommedAuvergne(Context context, StRomans registry) {
        super(context, registry, ConnectivityManager.CONNECTIVITY_ACTION);
    }
}
