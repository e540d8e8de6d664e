// Small working replacement of the DroidNet library: a listener told the connection state.
package com.droidnet;

public interface DroidListener {

    void onInternetConnectivityChanged(boolean isConnected);
}
