package com.pelvivel.libskin.skinbase;

import android.app.Activity;
import android.content.Context;

/**
 * The skin (theme package) manager of the skin module. init keeps the application context;
 * tryInitSkin applies the chosen skin to a screen. No skin package is shipped with this build,
 * so every screen keeps the app's own resources (the default skin).
 */
public class SkinManager {

    private static final SkinManager INSTANCE = new SkinManager();

    private Context context;

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context for later skin loading. */
    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    /** Applies the chosen skin to the activity; with only the default skin available, the activity keeps its own resources. */
    public void tryInitSkin(Activity activity) {
        if (context == null) {
            init(activity);
        }
    }
}
