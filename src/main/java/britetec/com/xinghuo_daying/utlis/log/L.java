package britetec.com.xinghuo_daying.utlis.log;

/** The earlier version's name for the debug log of {@link com.example.libxhutils.utils.L}. */
public final class L {

    private L() {
    }

    public static void d(String message) {
        com.example.libxhutils.utils.L.d(message);
    }
}
