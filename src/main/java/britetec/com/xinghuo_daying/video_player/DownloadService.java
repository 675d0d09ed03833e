package britetec.com.xinghuo_daying.video_player;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The service the course download screen (activity2/DownloadActivity) binds while it is open
 * (with BIND_AUTO_CREATE, keeping the binder it is handed).
 */
public class DownloadService extends Service {

    private final DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {
    }
}
