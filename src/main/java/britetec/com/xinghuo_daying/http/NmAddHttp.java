/*
 * Posts a new comment on a news item with tag 1 and keeps the reply's "succeed" and "sucInfo"
 * values in the public code and msg fields. The num counter stops a second post until the current
 * one ends. request sends only when num is zero, and a tag-1 reply or any failure resets it.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NmAddHttp extends HttpRequest {
    public  String code;
    public  String msg;
    private int num=0;
    public NmAddHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }
    public void request(String nId, String userId,String content){
        RequestParams params=new RequestParams();
        params.put("act","nmAdd");
        params.put("nId",nId);
        params.put("userId",userId);
        params.put("content",content);
        // 上一次请求返回前不再重复发送
        if(num==0){
            postRequest("http://app.example/phoneMobile.do",params,1);
        }
        // Counts skipped calls too, so any non-zero value keeps blocking.
        num++;
    }

    @Override
    public void onRequestSuccess(JSONObject response, int method) throws IOException {
        if(method==1){
            // The parse below sits outside this check, so code and msg are read from a reply of
            // any tag.
            num=0;
        }
        try {
            code=response.getString("succeed");
            msg=response.getString("sucInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRequestFailed(int method) {
        num=0;
    }
}
