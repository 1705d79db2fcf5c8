/*
 * Network check that InterstitialAd depends on; the default it wires in is NetworkConnectivity.
 */
package io.presage;

import android.content.Context;

/** Tells whether the device can reach the network. */
public interface Connectivity {
    boolean isConnected(Context context);
}
