/*
 * Reports connectivity from the system's active network, answering false when the connectivity
 * service or an active network is missing.
 */
package com.ralrirex.app_advertise.AddUtils_1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network. Needs ACCESS_NETWORK_STATE.
 */
public class CheckNetworkConnection {

    private final Context context;

    public CheckNetworkConnection(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Only the default network is asked, and it must be connected, not merely connecting.
        return info != null && info.isConnected();
    }
}
