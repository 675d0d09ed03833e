package britetec.com.xinghuo_daying.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * One shared Baidu location client: init it with a context, give it the listener for the positions
 * found, then start and stop locating.
 */
public class LocationUtil {
    private static LocationUtil instance;

    private LocationClient client;
    private BDLocationListener listener;

    public static synchronized LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    public void init(Context context) {
        if (client == null) {
            client = new LocationClient(context.getApplicationContext());
        }
    }

    /** Replaces the listener given before. */
    public void setLocationListener(BDLocationListener locationListener) {
        if (client == null) {
            return;
        }
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
        listener = locationListener;
        client.registerLocationListener(locationListener);
    }

    public void startLocation() {
        if (client != null) {
            client.start();
        }
    }

    public void stopLocation() {
        if (client != null) {
            client.stop();
        }
    }
}
