/*
 * Posts a collect action for a news item and keeps the server's "succeed" value in the public
 * isSucc field. A counter blocks a second post while one is still outstanding. request sends only
 * when the counter is zero, and the counter goes back to zero on a tag-7 reply or on a failure.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsCollHttp extends HttpRequest {
    /**
     * Number of request calls since the last reply or failure; only zero allows a post.
     */
    private int i =0;
    public NewsCollHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }
    public String isSucc;
    public void request(String nId, String userId, int type){
        RequestParams params=new RequestParams();
        params.put("act","newsColl");
        params.put("newsId",nId);
        params.put("userId",userId);
        params.put("type",type);
        // 上一次请求返回前不再重复发送
        if(i==0){
            postRequest("http://app.example/phoneMobile.do",params,7);
        }
        // Counts every call, including calls that sent nothing, so any non-zero value keeps
        // blocking until a reply or failure arrives.
        i++;
    }

    @Override
    public void onRequestSuccess(JSONObject response, int method) throws IOException {
        if(method==7){
            i=0;
            try {
                // If the key is missing, isSucc keeps its previous value and the JSONException is
                // only printed.
                isSucc=response.getString("succeed");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onRequestFailed(int method) {
        i=0;
    }
}
