/*
 * Asks the server to send a verification code to a phone number with act "getCode" and request
 * code 103, where type selects what the code is for. From the reply's "dataInfo" object it keeps
 * "randomCode" and "userId" for the caller to read.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

public class GetPhoneCodeHttp extends HttpRequest {

    /**
     * Both this and userId stay null until a code-103 reply is parsed.
     */
    private String code;
    private String userId;


    public String getUserId() {
        return userId;
    }

    public GetPhoneCodeHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public String getCode() {
        return code;
    }

    public void requestPhoneCode(String phoneNum, int type) {//type:验证码用途
        RequestParams params = new RequestParams();
        String act = "getCode";
        params.put("act", act);
        params.put("phoneNum", phoneNum);
        params.put("type", type);
        params.put("levelType", AppHolder.getInstance().getLevelType());
        postRequest("http://api.study.example/phoneMobile.do", params, 103);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        if (requestCode == 103) {
            // A missing "dataInfo" or "randomCode" throws before any field changes; the exception
            // is printed and swallowed. If only "userId" is missing, code is already updated while
            // userId keeps its old value.
            try {
                JSONObject infoObject = jsonObject.getJSONObject("dataInfo");
                code = infoObject.getString("randomCode");
                userId = infoObject.getString("userId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
