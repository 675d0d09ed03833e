/*
 * Deletes one of a user's saved new words by posting the delMyNewWords action with the user id and
 * the word's id. The success handler stores nothing, so the caller learns the outcome only through
 * the result callback passed to the constructor.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 删除生词
 */
public class NewWordDelHttp extends HttpRequest {
    public NewWordDelHttp(Context mContext, INetResult mNetResult) {
        super(mContext, mNetResult);
    }

    public void delMyNewWord(String userId, String id){
        //post请求act=delMyNewWords&userId={userId}&id={id}
        RequestParams params = new RequestParams();
        params.put("act","delMyNewWords");
        params.put("userId",userId);
        params.put("id",id);
        // Tagged 6, though the empty handler does not read the tag.
        postRequest("http://app-server.example/phoneMobile.do",params,6);
    }

    @Override
    public void onRequestSuccess(JSONObject data, int status) throws IOException {

    }

}
