/*
 * Sends a password change for the user held in AppHolder, posting the old and new passwords to the
 * shared mobile endpoint under request code 0. The success handler reads nothing from the reply,
 * so this class keeps no result for callers to read.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

public class ChangePasswordHttp extends HttpRequest {
    public ChangePasswordHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }
    public void request(String oldPassword, String password) {
        RequestParams params = new RequestParams();
        params.put("act", "updatePassword");
        // The user id comes from AppHolder and not from a parameter, so a user must be set there
        // before this is called.
        params.put("uId", AppHolder.getInstance().getUser().getId());
        params.put("oldPassword",oldPassword);
        params.put("password",password);
        postRequest("http://mobile.example/phoneMobile.do", params,0);
    }
    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
    }
}
