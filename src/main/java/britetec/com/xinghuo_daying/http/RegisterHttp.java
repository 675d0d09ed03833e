/*
 * Registers a user by mobile number and checks whether a number is already taken. register posts
 * the phone, password, nickname and the level type from AppHolder under code 0, and
 * onRequestSuccess ignores that code. checkMobile posts under code 1, and its reply sets hasReg,
 * so getRegStatue is meaningful only after a check reply has arrived.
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

public class RegisterHttp extends HttpRequest {

    /**
     * 手机号是否已经注册
     */
    private boolean hasReg = false;

    /**
     * Returns false before any check reply, and the last parsed status after that.
     */
    public boolean getRegStatue() {
        return this.hasReg;
    }

    public RegisterHttp(Context context, INetResult mInetResult) {
        super(context, mInetResult);
    }

    /**
     * 注册用户
     *
     * @param tel      手机号
     * @param password 密码
     */
    public void register(String tel, String password, String nick_name) {
        RequestParams params = new RequestParams();
        params.put("act", "register");
        params.put("mobilephone", tel);
        params.put("password", password);
        params.put("nickName", nick_name);
        params.put("levelType", AppHolder.getInstance().getLevelType());
        postRequest("https://service.example/phoneMobile.do", params, 0);
    }

    /**
     * 判断手机号是否已经存在
     *
     * @param mobile 手机号
     */
    public void checkMobile(String mobile) {

        RequestParams params = new RequestParams();
        params.put("act", "checkMobile");
        params.put("mobile", mobile);
        postRequest("http://service.example/phoneMobile.do", params, 1);
    }


    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {

        switch (requestCode) {
            case 1:
                try {
                    String status = jsonObject.getJSONObject("dataMap").getString("status");
                    // A status of "0" marks the number as registered; any other string, for
                    // example "1", clears hasReg. A missing dataMap or status throws
                    // JSONException, which leaves hasReg as it was.
                    if (status.equals("0")) {
                        hasReg = true;
                    } else {
                        hasReg = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
