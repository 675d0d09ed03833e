package britetec.com.xinghuo_daying.base;

import android.content.ContextWrapper;

import com.blankj.utilcode.util.Utils;

import britetec.com.xinghuo_daying.utils.ORMLiteDataBaseHelper;

/**
 * The earlier version's application object for its offline data: a context over the program's
 * Application (MyApp) that owns the OrmLite database helper the download and exercise caches use.
 */
public class MyApplication extends ContextWrapper {

    private static MyApplication instance;

    public ORMLiteDataBaseHelper ormHelper;

    private MyApplication() {
        super(Utils.getApp());
        ormHelper = new ORMLiteDataBaseHelper(this);
    }

    public static synchronized MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }
}
