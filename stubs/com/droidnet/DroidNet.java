// Small working replacement of the DroidNet connectivity-listener library: it follows the
// connectivity broadcasts and tells its listeners the state at once and on every change.
package com.droidnet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class DroidNet {

    private static DroidNet instance;

    // Listeners are held weakly, since the callers never remove them.
    private final List<WeakReference<DroidListener>> listeners = new ArrayList<>();
    private Context context;

    private DroidNet() {
    }

    public static synchronized DroidNet init(Context context) {
        getInstance().register(context);
        return instance;
    }

    public static synchronized DroidNet getInstance() {
        if (instance == null) {
            instance = new DroidNet();
        }
        return instance;
    }

    public void addInternetConnectivityListener(DroidListener listener) {
        if (!isListening(listener)) {
            listeners.add(new WeakReference<>(listener));
        }
        if (context != null) {
            listener.onInternetConnectivityChanged(isConnected());
        }
    }

    private boolean isListening(DroidListener listener) {
        for (WeakReference<DroidListener> ref : listeners) {
            if (ref.get() == listener) {
                return true;
            }
        }
        return false;
    }

    // Registers once for each application context it is given.
    private void register(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app == this.context) {
            return;
        }
        this.context = app;
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notifyListeners(isConnected());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void notifyListeners(boolean connected) {
        for (WeakReference<DroidListener> ref : new ArrayList<>(listeners)) {
            DroidListener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else {
                listener.onInternetConnectivityChanged(connected);
            }
        }
    }
}
