// Stand-in for JPush (cn.jpush.android), not served by any registry: only the members this app calls.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the push SDK binds to; it does nothing here. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
