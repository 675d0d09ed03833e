/*
 * Declares an application class whose onCreate only runs the base setup.
 */
package britetec.com.xinghuo_daying.CCliveplayer.live.activity;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
