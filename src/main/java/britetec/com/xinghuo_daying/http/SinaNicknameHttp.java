/*
 * Fetches a Sina Weibo user's profile from the Weibo users/show endpoint for the given access
 * token and uid. The raw reply is kept as a JSONObject for the caller to read, for example to get
 * the nickname.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 获取新浪用户昵称
 */
public class SinaNicknameHttp extends HttpRequest {

    /**
     * Package-private and unparsed; null until a reply arrives.
     */
    JSONObject sina_js;

    public JSONObject getSina_js() {
        return sina_js;
    }

    public SinaNicknameHttp(Context mContext, INetResult mInetResult) {
        super(mContext, mInetResult);
    }

    /**
     * 用户的请求参数
     *
     * @param access_token 调用 OAuth2/access_token 获取到的 access_token
     * @param uid          新浪微博用户的uid
     */
    public void requestSinaNickname(String access_token, String uid) {
        RequestParams params = new RequestParams();
        params.put("access_token", access_token);
        params.put("uid", uid);
        postRequest("https://api.weibo.com/2/users/show.json", params, 112);
    }


    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        // Stored for any request code, not only 112, since this class sends just that one request.
        sina_js = jsonObject;
    }
}
