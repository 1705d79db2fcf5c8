/*
 * createOverlay builds an OlivetCendre, whose constructor adds its hidden close button to the
 * given container as a side effect.
 */
package io.presage;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

/** Makes the overlay of the ad screen. */
public final class PaletdeBourgogne {

    public static final PaletdeBourgogne INSTANCE = new PaletdeBourgogne();

    private PaletdeBourgogne() {
    }

    public static OlivetCendre createOverlay(InterstitialPresenter presenter, FrameLayout container, DisplayMetrics metrics, String advertisingId) {
        return new OlivetCendre(presenter, container, metrics, advertisingId);
    }
}
