package com.pelvivel.libutils.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The application object for code that has no Context of its own. The app's Application classes
 * extend android.app.Application, not this class, so the instance is the one utilcode's Utils holds
 * (MyApp calls Utils.init first thing in onCreate).
 */
public final class BaseApp {

    private BaseApp() {
    }

    public static Application get() {
        return Utils.getApp();
    }
}
