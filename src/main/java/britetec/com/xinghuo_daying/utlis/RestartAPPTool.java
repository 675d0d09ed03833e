/*
 * Passes the context and delay straight to the library RestartAPPTool; the private constructor
 * keeps it uninstantiable.
 */
package britetec.com.xinghuo_daying.utlis;

import android.content.Context;

/** The earlier version's name for {@link com.example.libxhutils.RestartAPPTool}. */
public final class RestartAPPTool {

    private RestartAPPTool() {
    }

    public static void restartAPP(Context context, long delayMillis) {
        com.example.libxhutils.RestartAPPTool.restartAPP(context, delayMillis);
    }
}
