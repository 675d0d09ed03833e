// Stand-in for the AgentWeb "geek" web warm-up service (com.just.agentweb.geek.service), not served by any registry: only the members this app calls.
package com.just.agentweb.geek.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the module apps start at launch; here it does nothing and stops itself. */
public class WebService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
