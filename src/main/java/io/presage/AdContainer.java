package io.presage;

import android.content.Context;
import android.widget.FrameLayout;

/** The ad screen's container: the ad's views and its overlay stand in it. */
public final class AdContainer extends FrameLayout {

    public AdContainer(Context context) {
        super(context);
    }
}
