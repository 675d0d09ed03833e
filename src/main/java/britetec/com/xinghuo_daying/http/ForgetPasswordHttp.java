/*
 * Resets a forgotten password by posting the phone number, the new password, the verification code
 * and the current level type from AppHolder with act "userRetrievePassword". The reply is not
 * parsed.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

public class ForgetPasswordHttp extends HttpRequest {
    public ForgetPasswordHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    /**
     * No user ID is read here, so this needs no user in AppHolder. The three strings are sent as
     * given, with no check on any of them.
     */
    public void request(String phoneNum, String newPassword,String code) {
        RequestParams params = new RequestParams();
        String act = "userRetrievePassword";
        params.put("act", act);
        params.put("phoneNum", phoneNum);
        params.put("newPassword", newPassword);
        params.put("levelType", AppHolder.getInstance().getLevelType());
        params.put("code", code);
        postRequest("http://api.study.example/phoneMobile.do", params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {

    }
}
