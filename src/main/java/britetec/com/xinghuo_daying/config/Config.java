package britetec.com.xinghuo_daying.config;

/**
 * Request settings of the earlier version. authorization caches the Authorization header value;
 * it is dropped (set to null) when the login changes so it is read again from the saved login.
 */
public class Config {
    public static String authorization;

    /** Set once the login or a result changes, so the screens showing them load again. */
    public static boolean FLAG_NEED_REFRESH;

    /** The CC video account of the players (setVideoPlayInfo). */
    public static final String USERID = "YOUR_USER_ID";
    public static final String API_KEY = "YOUR_API_KEY";

    /** The WeChat app id the pay screens register with. */
    public static final String WEIXIN_APPID = "YOUR_WX_APP_ID";
}
