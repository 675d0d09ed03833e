/*
 * Wraps one LocalBroadcastManager behind a lazily created singleton. Receivers registered through
 * it get only the intents sent through sendBroadcast inside the same process, and each
 * registerReceiver is paired with unregisterReceiver by the caller.
 */
package com.pelvivel.libutils.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Broadcasts inside the app's own process (the androidx LocalBroadcastManager of the application).
 */
public class LocalBroadcastManagers {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile LocalBroadcastManagers instance;

    private final LocalBroadcastManager manager;

    private LocalBroadcastManagers(Context context) {
        // The application context is used, so the singleton holds on to no activity.
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    /**
     * The context is used only on the first call; later calls return that first instance whatever
     * context they pass.
     */
    public static LocalBroadcastManagers getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalBroadcastManagers.class) {
                if (instance == null) {
                    instance = new LocalBroadcastManagers(context);
                }
            }
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    /**
     * Returns whether any registered receiver matched the intent.
     */
    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
