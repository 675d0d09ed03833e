/*
 * Uploads a new avatar image for the logged-in user as a multipart form and keeps the icon address
 * the server sends back. When no one is logged in, requestUpdateUserIcon returns without posting
 * anything. Otherwise it posts the stream with the user id and level type, tagged 0.
 * onRequestSuccess reads the reply's top-level icon string into headUrl for getHeadUrl.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.utils.LoginUtil;

public class UpdateUserIconHttp extends HttpRequest{


    private String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }

    public UpdateUserIconHttp(Context mContext, INetResult netResult) {
        super(mContext, netResult);
    }

    public void requestUpdateUserIcon(InputStream inputStream) {
        if(LoginUtil.checkLogin()) {
            RequestParams params = new RequestParams();
            // Forces a multipart content type for the whole form that carries the image stream.
            params.setForceMultipartEntityContentType(true);
            params.put("uId", AppHolder.getInstance().getUser().getId());
            params.put("fileImage", inputStream);
            params.put("levelType", AppHolder.getInstance().getLevelType());
            // Here the act travels in the query string, not as a form field.
            postRequest("http://app.example/phoneMobile.do?act=updateUserIcon", params, 0);
        }
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int what) throws IOException {
        switch (what){
            case 0:
                try {
                    headUrl = jsonObject.getString("icon");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only the message goes into the new IOException, so the cause is not chained;
                    // its stack trace is printed just above.
                    throw new IOException(e.getMessage());
                }
                break;
        }
    }
}
