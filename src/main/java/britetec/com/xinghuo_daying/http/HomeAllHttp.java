/*
 * Loads the home page content with act "indexPageInfo". It sends the level type as "section",
 * bannerVersion "3" and the user ID, or an empty string when LoginUtil.checkLogin() is false. The
 * reply's "dataMap" is parsed into a HomeAllBean for getHomeAllBean, which stays null until a
 * code-1 reply has been handled.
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
import britetec.com.xinghuo_daying.bean.HomeAllBean;
import britetec.com.xinghuo_daying.utils.LoginUtil;

public class HomeAllHttp extends HttpRequest {

    private HomeAllBean homeAllBean;

    public HomeAllBean getHomeAllBean() {
        return homeAllBean;
    }

    public HomeAllHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void homeRequst() {
        RequestParams params = new RequestParams();
        String act = "indexPageInfo";
        params.put("act", act);
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("bannerVersion","3");
        // The userId key is sent in both cases, empty for a guest, and AppHolder's user is reached
        // only when the login check passes.
        if (LoginUtil.checkLogin()) {
            params.put("userId", AppHolder.getInstance().getUser().getId());
        } else {
            params.put("userId", "");
        }
        postRequest("http://api.study.example/phoneMobile.do", params, 1);
    }


    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        if (requestCode == 1) {
            // A missing "dataMap" is printed and swallowed, leaving the previous bean in place.
            try {
                homeAllBean = gson.fromJson(jsonObject.getString("dataMap"), new TypeToken<HomeAllBean>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
