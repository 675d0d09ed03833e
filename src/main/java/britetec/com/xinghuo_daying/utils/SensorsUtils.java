/*
 * Sends app analytics events to the Sensors Analytics SDK, each call fetching the shared SDK
 * instance from the application context. Most helpers build a JSONObject of string properties and
 * pass it to sensorsTrack under a fixed event name. They log or print any exception instead of
 * throwing. Timer helpers pair a start call with a later call under the same event name, and
 * sensorsShare takes its properties from static fields on App that callers must set beforehand.
 */
package britetec.com.xinghuo_daying.utils;

import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.model.Banner;

public class SensorsUtils {

    /**
     * Every property-building helper here ends in this method, so changing it changes how all
     * their events are sent.
     */
    public static void sensorsTrack(String event, JSONObject jsonObject) {
        SensorsDataAPI.sharedInstance(App.getAppContext()).track(event, jsonObject);
    }

    public static void trackTimerBegin(String eventName) {
        SensorsDataAPI.sharedInstance(App.getAppContext()).trackTimerStart(eventName);
    }

    /**
     * Unlike sensorsStop, this calls no end-timer method: it sends eventName through track() with
     * the given properties, the same call sensorsTrack makes.
     */
    public static void trackTimerEnd(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance(App.getAppContext()).track(eventName, properties);
    }

    public static void sensorsChannel(String channel) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("DownloadChannel", channel);
            // Goes through trackInstallation rather than track, under the event name AppInstall,
            // with the channel as the DownloadChannel property.
            SensorsDataAPI.sharedInstance(App.getAppContext()).trackInstallation("AppInstall", jsonObject);
        } catch (Exception e) {
            Log.i("Sensors", "sensorsChannel: " + e.toString());
        }
    }

    /**
     * 重点学
     */
    public static void sensorsLearn(String learnPart, String learnType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("learnPart", learnPart);
            jsonObject.put("learnType", learnType);
            sensorsTrack("clickCatalog", jsonObject);
        } catch (Exception e) {
            Log.i("Sensors", "sensorsLearn: " + e.toString());
        }
    }

    /**
     * 收藏
     */
    public static void sensorsColl(String collectType, String collectPart) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("collectType", collectType);
            jsonObject.put("collectPart", collectPart);
            sensorsTrack("collectCourse", jsonObject);
        } catch (Exception e) {
            Log.i("Sensors", "sensorsColl: " + e.toString());
        }
    }

    /**
     * 功能模块
     */
    public static void sensorsFunction(String functionName, String functionPage) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("functionName", functionName);
            jsonObject.put("functionPage", functionPage);
            sensorsTrack("FunctionClick", jsonObject);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsFunction: " + e.toString());
        }
    }

    public static void sensorsShare() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Both values come from static fields on App, not parameters, so whatever was last
            // stored there is sent; a null field makes JSONObject.put drop that key.
            jsonObject.put("sharePart", App.sharePart);
            jsonObject.put("shareType", App.shareType);
            sensorsTrack("share", jsonObject);
        } catch (Exception e) {
            Log.i("Sensors", "sensorsShare: " + e.toString());
        }
    }

    public static void sensorsLogin() {
        sensorsTrack("login", new JSONObject());
    }

    public static void sensorsRegister() {
        sensorsTrack("signUp", new JSONObject());
    }

    /**
     * sensorsBegin and sensorsStop must receive the same event name for the start to pair with the
     * end.
     */
    public static void sensorsBegin(String begin) {
        SensorsDataAPI.sharedInstance(App.getAppContext()).trackTimerStart(begin);
    }

    public static void sensorsStop(String stop) {
        SensorsDataAPI.sharedInstance(App.getAppContext()).trackTimerEnd(stop);
    }

    public static void sensorsWord(String exerciseWordName, String exerciseWordResult) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("exerciseWordName", exerciseWordName);
            jsonObject.put("exerciseWordResult", exerciseWordResult);
            sensorsTrack("exerciseWord", jsonObject);
        } catch (Exception e) {
            Log.i("Sensors", "sensorsWord: " + e.toString());
        }
    }

    public static void sensorsTrackBanner(Banner entity, String page) {
        try {
            JSONObject jsonObject = new JSONObject();
            // entity must not be null; its title and content id become the adTitle and adID
            // properties.
            jsonObject.put("adTitle",entity.getTitle());
            jsonObject.put("adID",entity.getContentId());
            jsonObject.put("adPage",page);
            // page decides adAdrr: 首页 gives 底部, while 网课, 社区 and 过级大礼包 give 顶部; any other page
            // sends the event without adAdrr. A null page makes this String switch throw
            // NullPointerException, which the JSONException catch does not handle.
            switch (page){
                case "首页":
                    jsonObject.put("adAdrr","底部");
                    break;
                case "网课":
                case "社区":
                case "过级大礼包":
                    jsonObject.put("adAdrr","顶部");
                    break;
            }
            sensorsTrack("adClick",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
