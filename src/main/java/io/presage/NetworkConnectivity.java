/*
 * isConnected returns false when the service is missing or there is no active network. It returns
 * true only when the active network reports itself connected, and both null checks avoid a crash
 * on devices without the service.
 */
package io.presage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Connectivity as the ConnectivityManager gives it. */
public final class NetworkConnectivity implements Connectivity {

    @Override
    public boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
