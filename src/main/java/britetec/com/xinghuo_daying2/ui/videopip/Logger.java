package britetec.com.xinghuo_daying2.ui.videopip;

/**
 * Debug switch for the logging of this app's Dk video views.
 */
public final class Logger {

    private static boolean sDebug;

    private Logger() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
