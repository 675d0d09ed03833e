package britetec.com.xinghuo_daying.utils;

import com.google.gson.Gson;

/** The one Gson the earlier version's code shares. */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
