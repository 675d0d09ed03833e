/*
 * Logs the user in by password, by SMS code, or by an openId with a login type chosen by the
 * caller. All three methods post with request id 100, so a single branch in onRequestSuccess
 * handles every one of them. That branch parses dataInfo into a User, passes it with the stored
 * context to AppHolder.setUser, and then records the server's result code for getResult.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.User;

public class LoginHttp extends HttpRequest {

    private int result;
    /**
     * Kept from the constructor because AppHolder.setUser takes a Context.
     */
    private Context context;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public LoginHttp(Context context, INetResult netResult) {
        super(context, netResult);
        this.context = context;
    }

    public void login(String user, String password) {
        RequestParams params = new RequestParams();
        params.put("act", "login");
        //loginType=0 用户名密码登录
        params.put("loginType", 0);
        params.put("mobilephone", user);
        params.put("password", password);
        params.put("levelType", AppHolder.getInstance().getLevelType());
        postRequest("http://api.example/phoneMobile.do", params, 100);
    }

    /**
     * Uses the loginSms action and, unlike the other two methods, sends neither loginType nor
     * levelType.
     */
    public void loginByPhoneCode(String phoneNum, String phoneCode) {
        RequestParams params = new RequestParams();
        params.put("act", "loginSms");

        params.put("mobilephone", phoneNum);
        params.put("code", phoneCode);
        postRequest("http://api.example/phoneMobile.do", params, 100);

    }

    public void login(int type, String openId) {
        RequestParams params = new RequestParams();
        params.put("act", "login");
        params.put("loginType", type);
        params.put("openId", openId);
        postRequest("http://api.example/phoneMobile.do", params, 100);

    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {
        if (requestId == 100) {
            Gson gson = new Gson();
            try {
                User user = gson.fromJson(response
                        .getString("dataInfo"), User.class);
                // The user is stored before the result code is read. If result is missing from the
                // response, the user is already set while the result field keeps its previous
                // value.
                AppHolder.getInstance().setUser(user, context);
                result = response.getInt("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
