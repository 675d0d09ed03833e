package com.pelvivel.libutils.libretrofit;

/**
 * Shared request settings. net_tips is the text shown when a request fails at the network level.
 */
public class BanbenUtils {

    private static final BanbenUtils INSTANCE = new BanbenUtils();

    public String net_tips = "网络异常，请稍后再试";

    public static BanbenUtils getInstance() {
        return INSTANCE;
    }
}
