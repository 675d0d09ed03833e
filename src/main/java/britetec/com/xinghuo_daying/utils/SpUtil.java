/*
 * Stores login state, the user profile, settings and small cached lists in the default
 * SharedPreferences, with a static getter and setter per key. init must run before any other
 * method, because each one reads the static prefs field and throws NullPointerException while it
 * is null. Objects and lists are kept as JSON strings through Gson, and each getter supplies a
 * default when its key is absent. The login and user setters also reset Config.authorization, and
 * storing a login response notifies the analytics SDK.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.model.ResponseLogin;
import britetec.com.xinghuo_daying.model.SPWord;
import britetec.com.xinghuo_daying.model.SelectedPaper;
import britetec.com.xinghuo_daying.model.Special;
import britetec.com.xinghuo_daying.model.User;

public class SpUtil {
    static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isLogin() {
        return prefs.getBoolean("isLogin", false);
    }

    public static void putLogin(boolean login) {
        prefs.edit().putBoolean("isLogin", login).apply();
    }

    /**
     * 过级
     */
    public static String getGraduateBook() {
        return prefs.getString("graduate", "");
    }

    public static void putGraduateBook(String bookUrls) {
        prefs.edit().putString("graduate", bookUrls).apply();
    }

    public static User getUser() {
        // A missing key parses "{}" into an empty User; the null check covers a stored value that
        // Gson parses to null, such as the text null, so callers get an object.
        User user = new Gson().fromJson(prefs.getString("user", "{}"), User.class);
        return user == null ? new User() : user;
    }

    public static void putUser(User user) {
        prefs.edit().putString("user", new Gson().toJson(user)).apply();
        // Only a non-null, non-zero section code is copied to the sectionCode key, and only then
        // is Config.authorization cleared; a User without one leaves the stored code as it was.
        if (user.realmGet$sectionCode()!=null&&user.realmGet$sectionCode()!=0) {
            setSectionCode(user.getSectionCode());
            Config.authorization=null;
        }
    }

    /**
     * 学校
     */
    public static String getSchool() {
        return prefs.getString("school", "请选择");
    }

    public static void putSchool(String school) {
        prefs.edit().putString("school", school).apply();
    }

    public static void putResponseLogin(ResponseLogin login) {
        // Besides saving the response as JSON, this clears Config.authorization, sends the login
        // event and binds the analytics identity to login.getId().
        Config.authorization = null;
        SensorsUtils.sensorsLogin();
        SensorsDataAPI.sharedInstance(App.getAppContext()).login(login.getId());
        prefs.edit().putString("responseLogin", new Gson().toJson(login)).apply();
    }

    public static ResponseLogin getResponseLogin() {
        // Falls back to "{}", so a missing key yields an empty ResponseLogin rather than null.
        return new Gson().fromJson(prefs.getString("responseLogin", "{}"), ResponseLogin.class);
    }

    public static void putAuthorization(String authorization) {
        prefs.edit().putString("Authorization", authorization).apply();
    }

    public static String getAuthorization() {
        return prefs.getString("Authorization", "");
    }

    /**
     * 退出登录
     */
    public static void clear() {
        // Logging out overwrites rather than removes: responseLogin becomes an empty
        // ResponseLogin's JSON, isLogin becomes false and user becomes an empty User through
        // putUser.
        Config.authorization = null;
        prefs.edit().putString("responseLogin", new Gson().toJson(new ResponseLogin())).apply();
        putLogin(false);
        putUser(new User());
    }

    public static void putSelectPaper(SelectedPaper selectPaper) {
        // Uses the GsonUtils instance, as getSelectPaper does, so writing and reading share one
        // Gson setup; keep the pair matched.
        String selectedPaper = GsonUtils.getGson().toJson(selectPaper);
        prefs.edit().putString("paperId", selectedPaper).apply();
    }

    public static SelectedPaper getSelectPaper() {
        return GsonUtils.getGson().fromJson(prefs.getString("paperId", "{}"), SelectedPaper.class);
    }

    public static void setSectionCode(int localChannelCode) {
        prefs.edit().putInt("sectionCode", localChannelCode).apply();
    }

    public static int getSectionCode() {
        // Defaults to 1 until putUser or setSectionCode stores a value.
        return prefs.getInt("sectionCode", 1);
    }

    public static void setGiftType(String s) {
        prefs.edit().putString("giftType", s).apply();
    }

    public static String getGiftType() {
        return prefs.getString("giftType", "1");
    }

    public static void setFirstStart() {
        prefs.edit().putBoolean("first_start", false).apply();
    }

    /**
     * Reads true until setFirstStart has run once; the two spw_*_first flags below follow the same
     * write-false-once pattern.
     */
    public static boolean getFirstStart() {
        return prefs.getBoolean("first_start", true);
    }


    /**
     * ----------------------------------------
     * 语法列表 ：第一次进入
     */
    public static void putSpWordListFirst() {
        prefs.edit().putBoolean("spw_list_first", false).apply();
    }

    public static boolean getSpWordListFirst() {
        return prefs.getBoolean("spw_list_first", true);
    }

    /**
     * 语法详情 ：第一次进入
     */
    public static void putSpWordDetailFirst() {
        prefs.edit().putBoolean("spw_detail_first", false).apply();
    }

    public static boolean getSpWordDetailFirst() {
        return prefs.getBoolean("spw_detail_first", true);
    }

    /**
     * 语法作答
     */
    public static void putSPWordRecord(String sentenceId) {
        // One boolean key per sentence: sentenceId "42" writes spw_record_42, and a sentence never
        // recorded reads false.
        prefs.edit().putBoolean("spw_record_" + sentenceId, true).apply();
    }

    public static boolean getSPWordRecord(String sentenceId) {
        return prefs.getBoolean("spw_record_" + sentenceId, false);
    }

    /**
     * 语法学习计数器
     */
    public static void putSPWordStudyCount(int studyCount) {
        prefs.edit().putInt("spw_study_count", studyCount).apply();
    }

    public static int getSPWordStudyCount() {
        return prefs.getInt("spw_study_count", 0);
    }


    /**
     * 服务人员手机号
     */
    public static void putServiceMobile(String moible) {
        prefs.edit().putString("service_mobile", moible).apply();
    }

    public static String getServiceMobile() {
        return prefs.getString("service_mobile", "");
    }

    /**
     * 地址ID
     */
    public static void putAddress(String id) {
        prefs.edit().putString("address", id).apply();
    }

    public static String getAddress() {
        return prefs.getString("address", "");
    }

    //首页
    public static void putHome(String index) {
        // The tab index setters use commit(), which writes synchronously before returning, where
        // the other setters use apply(); each tab getter defaults to "0".
        prefs.edit().putString("home", index).commit();
    }

    public static String getHome() {
        return prefs.getString("home", "0");
    }

    //网课
    public static void putNetclass(String index) {
        prefs.edit().putString("netclass", index).commit();
    }

    public static String getNetclass() {
        return prefs.getString("netclass", "0");
    }

    //社区
    public static void putCommunity(String index) {
        prefs.edit().putString("community", index).commit();
    }

    public static String getCommunity() {
        return prefs.getString("community", "0");
    }


    //图书
    public static void putBook(String index) {
        prefs.edit().putString("book", index).commit();
    }

    public static String getBook() {
        return prefs.getString("book", "0");
    }

    //我的
    public static void putMine(String index) {
        // The key is Mine with a capital M, unlike the other tab keys.
        prefs.edit().putString("Mine", index).commit();
    }

    public static String getMine() {
        return prefs.getString("Mine", "0");
    }


    /**
     * 专项训练
     */
    public static List<Special> getPapers() {
        String papers = prefs.getString("special_papers", "");
        // An empty string, including what clearPapers writes, means no papers and gives a new
        // empty list without parsing; the TypeToken makes Gson build Special elements.
        if (papers.length() > 0)
            return new Gson().fromJson(papers, new TypeToken<List<Special>>() {
            }.getType());
        else return new ArrayList<>();
    }

    public static void putPapers(List<Special> special) {
        prefs.edit().putString("special_papers", new Gson().toJson(special)).apply();
    }

    public static void clearPapers() {
        prefs.edit().putString("special_papers", "").apply();
    }

    /**
     * 本地错题本
     */
    public static List<SPWord> getLocalWrongWords() {
        String local_wrong_words = prefs.getString("local_wrong_words", "");
        // Same empty-string convention as getPapers: an empty or missing value gives a new empty
        // list.
        if (local_wrong_words.length() > 0)
            return new Gson().fromJson(local_wrong_words, new TypeToken<List<SPWord>>() {
            }.getType());
        else return new ArrayList<>();
    }

    public static void putLocalWrongWords(List<SPWord> list) {
        prefs.edit().putString("local_wrong_words", new Gson().toJson(list)).apply();
    }

    /**
     * 本地错题视频路径
     */
    public static void putLocalVideoPath(String localWrongVideoPath) {
        prefs.edit().putString("local_video_path", localWrongVideoPath).apply();
    }

    public static String getLocalVideoPath() {
        return prefs.getString("local_video_path", "");
    }

    public static void putSpeed(float speed) {
        prefs.edit().putFloat("SPEED", speed).apply();
    }

    public static float getSpeed() {
        // Defaults to speed 1 when none has been stored.
        return prefs.getFloat("SPEED", 1);
    }
}
