/*
 * Sends user feedback text and a contact email to the phone service as act addSysFeelBack under
 * code 0, along with the current user's id from AppHolder.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

/**
 * 意见反馈
 */
public class SuggestHttp extends HttpRequest {

    public SuggestHttp(Context mContext, INetResult mInetResult) {
        super(mContext, mInetResult);
    }

    /**
     * @param content 反馈内容
     */
    public void request(String content, String email) {
        // Expects a user in AppHolder, whose id is read without a check. The email is passed on as
        // given, with no format check here.
        RequestParams params = new RequestParams();
        params.put("act", "addSysFeelBack");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("content", content);
        params.put("email", email);
        postRequest("http://service.example/phoneMobile.do", params, 0);
    }


    /**
     * Keeps no state from the reply, so this class offers nothing to read after the call.
     */
    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {

    }

}
