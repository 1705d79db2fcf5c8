package io.presage;

import android.content.Context;

/** Tells whether the device can reach the network. */
public interface Laguiole {
    boolean isConnected(Context context);
}
