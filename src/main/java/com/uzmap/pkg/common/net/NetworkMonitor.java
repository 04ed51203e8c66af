/*
 * One process-wide receiver for connectivity broadcasts. getInstance creates it on the application
 * context. addListener registers it with the system when the first listener arrives, and
 * removeListener unregisters it when the last one leaves. onReceive calls each listener in turn.
 */
package com.uzmap.pkg.common.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the connectivity changes; it listens to the system only while it has
 * listeners.
 */
public final class NetworkMonitor extends BroadcastReceiver {

    public interface Listener {
        void onNetworkChanged();
    }

    private static NetworkMonitor instance;

    private final Context context;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private NetworkMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the Context passed on the first call is used; later arguments are ignored.
     */
    public static synchronized NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkMonitor(context);
        }
        return instance;
    }

    public synchronized void addListener(Listener listener) {
        // Checked before adding, so the receiver is registered only when the list goes from empty
        // to non-empty. addIfAbsent then skips duplicates.
        if (listeners.isEmpty()) {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        listeners.addIfAbsent(listener);
    }

    public synchronized void removeListener(Listener listener) {
        // Unregisters only when the listener was present and the list is now empty. Removing an
        // unknown listener therefore never unregisters a receiver that isn't registered.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The copy-on-write list lets a listener remove itself inside its callback without
        // breaking this loop.
        for (Listener listener : listeners) {
            listener.onNetworkChanged();
        }
    }
}
