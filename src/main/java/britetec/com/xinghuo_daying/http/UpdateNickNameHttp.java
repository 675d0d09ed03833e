/*
 * Makes two calls to the phone endpoint. checkUsername asks whether a name can be used (tag 1),
 * and request saves a name as the current user's nickname (tag 0). Only the check's reply is
 * parsed, into canUse, which getCanuse exposes. request never consults canUse, so the caller
 * decides whether to check first.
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

public class UpdateNickNameHttp extends HttpRequest {

    /**
     * Starts true, so getCanuse reports true before any check has returned.
     */
    boolean canUse = true;

    public UpdateNickNameHttp(Context context, INetResult listener) {
        super(context, listener);
    }

    public void request(String username){
        RequestParams params = new RequestParams();
        params.put("act", "updateNickName");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("username", username);
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    public void checkUsername(String username) {
        RequestParams params = new RequestParams();
        params.put("act", "checkUsername");
        params.put("username", username);
        postRequest("http://app.example/phoneMobile.do", params, 1);
    }

    public boolean getCanuse(){
        return canUse;
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int what) throws IOException {
        switch (what){
            case 1:
                try {
                   String status = jsonObject.getJSONObject("dataMap").getString("status");
                    // Only the exact string "1" counts as usable; for example "0", "2" or "" all
                    // set canUse to false. A missing dataMap or status instead throws IOException
                    // and leaves canUse unchanged.
                    if (status.equals("1")){
                        canUse = true;
                    }else {
                        canUse = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    throw new IOException(e);
                }
                break;
            // Tag-0 replies from request fall through here unparsed.
            default:
                break;
        }
    }
}
