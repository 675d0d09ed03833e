// Stand-in for an obfuscated class of the JCore SDK (cn.jiguang.aw.a), not served by any registry: the current
// process name, the only member the in-tree JLog calls.
package cn.jiguang.aw;

import android.app.ActivityManager;
import android.content.Context;

public class a {

    public static String a(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
