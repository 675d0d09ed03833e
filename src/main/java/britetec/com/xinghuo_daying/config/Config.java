package britetec.com.xinghuo_daying.config;

/**
 * Request settings of the earlier version. authorization caches the Authorization header value;
 * it is dropped (set to null) when the login changes so it is read again from the saved login.
 */
public class Config {
    public static String authorization;
}
