/*
 * Serves three home page calls: the main info (act "indexInfo", code 0), a change of the user's
 * level type (act "updateLevelType", code 1001) and a popup for a module (act "listPopup", code
 * 4). onRequestSuccess parses code 0 into a HomePageInfo and also keeps the whole reply as a JSON
 * string. It parses code 4 into a PopupBean and does not parse the level-change reply. Each result
 * stays null until its own reply has been handled.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.bean.PopupBean;
import britetec.com.xinghuo_daying.entity.HomePageInfo;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * 获取首页信息
 */

public class HomePageInfoHttp extends HttpRequest {
    /**
     * This field is package-private, unlike the other fields, so classes in this package can read
     * it directly.
     */
    HomePageInfo homePageInfo;
    /**
     * This holds the full text of the last parsed code-0 reply, taken from jsonObject.toString()
     * and kept in raw form alongside homePageInfo.
     */
    private String home_cache_js;
    private PopupBean popupBean;

    public String getHome_cache_js() {
        return home_cache_js;
    }

    public HomePageInfo getHomePageInfo() {
        return homePageInfo;
    }

    public PopupBean getPopupBean() {
        return popupBean;
    }

    public HomePageInfoHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void requestHomeInfo() {
        RequestParams params = new RequestParams();
        String act = "indexInfo";
        params.put("act", act);
        // A guest's request leaves out the userId key entirely, whereas HomeAllHttp sends it
        // empty.
        if (LoginUtil.checkLogin()) {
            params.put("userId", AppHolder.getInstance().getUser().getId());
        }
        params.put("levelType", AppHolder.getInstance().getLevelType());

        postRequest("http://api.study.example/phoneMobile.do", params, 0);
    }

    public void changeTypeLevel(String levelType) {
        RequestParams params = new RequestParams();
        String act = "updateLevelType";
        params.put("act", act);
        // The user is read here without a login check, so getUser() must return a user before
        // changeTypeLevel is called.
        params.put("userId",  AppHolder.getInstance().getUser().getId());
        params.put("levelType", levelType);
        postRequest("http://api.study.example/phoneMobile.do", params, 1001);
    }

    public void requestPopup(int module) {
        RequestParams params = new RequestParams();
        String act = "listPopup";
        params.put("act", act);
        params.put("module", module);
        postRequest("http://api.study.example/phoneMobile.do", params, 4);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        try {
            if (requestCode == 0) {
                // home_cache_js is set only after this parse succeeds, so a missing "dataInfo"
                // leaves both fields at their previous values.
                homePageInfo = gson.fromJson(jsonObject.getString("dataInfo"), new TypeToken<HomePageInfo>() {
                }.getType());
                home_cache_js = jsonObject.toString();
            } else if (requestCode == 4) {
                popupBean = gson.fromJson(jsonObject.getString("dataInfo"), new TypeToken<PopupBean>() {
                }.getType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
