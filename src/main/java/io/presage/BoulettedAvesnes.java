/*
 * Singleton helper that returns the display metrics of a context's resources.
 */
package io.presage;

import android.content.Context;
import android.util.DisplayMetrics;

/** Reads from a context what the ad screen's overlay is sized by. */
public final class BoulettedAvesnes {

    public static final BoulettedAvesnes INSTANCE = new BoulettedAvesnes();

    private BoulettedAvesnes() {
    }

    /**
     * A static method, so callers use it without INSTANCE; it returns the metrics of whichever
     * context it is given.
     */
    public static DisplayMetrics fromContext(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
