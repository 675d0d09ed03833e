/*
 * Sends a code for a user through the addNetWork action under request code 0. On a code 0 reply it
 * reads the name field of the response into the instance, where getName returns it.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

public class CouponsToClassHttp extends HttpRequest {
    private String name;

    public CouponsToClassHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    /**
     * Null until a code 0 reply with a name has been read. A reply without the field only prints
     * the exception and leaves the earlier value.
     */
    public String getName() {
        return name;
    }

    public void couponsToClass(String userId, String code) {
        RequestParams params = new RequestParams();
        params.put("act", "addNetWork");
        params.put("userId", userId);
        params.put("code", code);
        postRequest("http://mobile.example/phoneMobile.do", params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        if (requestCode == 0) {
            try {
                name = jsonObject.getString("name");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
