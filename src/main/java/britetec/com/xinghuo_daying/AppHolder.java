/*
 * Keeps one process-wide holder for the logged-in user, the level code and the start-up info,
 * reached only through getInstance. The user and the level are read from the "AppHolder" SPUtils
 * file once, when the holder is first built, and each setter writes its value back, so SPUtils and
 * the fields stay equal. initInfo lives only in memory and is null until setInitInfo runs.
 */
package britetec.com.xinghuo_daying;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import britetec.com.xinghuo_daying.entity.InitInfo;
import britetec.com.xinghuo_daying.entity.User;

/**
 * Holds the earlier version's logged-in user, its chosen level (01/02/03) and the start-up
 * settings. The user and the level are kept in SPUtils so a login survives a restart; setUser(null)
 * logs out.
 */
public class AppHolder {

    private static final String PREFS = "AppHolder";
    private static AppHolder instance;

    private User user;
    private String levelType;
    private InitInfo initInfo;

    private AppHolder() {
        SPUtils sp = SPUtils.getInstance(PREFS);
        String json = sp.getString("user", "");
        if (!TextUtils.isEmpty(json)) {
            // Gson rebuilds the User from the stored JSON; a missing or empty entry leaves user
            // null, which getUser reports as nobody logged in.
            user = new Gson().fromJson(json, User.class);
        }
        // With nothing stored, the level falls back to "01".
        levelType = sp.getString("levelType", "01");
    }

    /**
     * Synchronized so two threads calling this at once cannot each build a holder and read the
     * prefs twice.
     */
    public static synchronized AppHolder getInstance() {
        if (instance == null) {
            instance = new AppHolder();
        }
        return instance;
    }

    public User getUser() {
        return user;
    }

    /**
     * The context argument is not used by this method.
     */
    public void setUser(User user, Context context) {
        this.user = user;
        if (user == null) {
            SPUtils.getInstance(PREFS).remove("user");
        } else {
            SPUtils.getInstance(PREFS).put("user", new Gson().toJson(user));
        }
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
        SPUtils.getInstance(PREFS).put("levelType", levelType);
    }

    public InitInfo getInitInfo() {
        return initInfo;
    }

    public void setInitInfo(InitInfo initInfo) {
        // Not written to SPUtils, so it is null again after a restart until set anew.
        this.initInfo = initInfo;
    }
}
