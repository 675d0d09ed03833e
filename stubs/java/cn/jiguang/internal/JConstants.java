// Stand-in for the JCore SDK (cn.jiguang.internal.JConstants), not served by any registry: only the members this app calls.
package cn.jiguang.internal;

import android.content.Context;

public class JConstants {

    public static boolean DEBUG_MODE = false;
    public static boolean CMD_TO_PRINT_ALL_LOG = false;

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }
}
