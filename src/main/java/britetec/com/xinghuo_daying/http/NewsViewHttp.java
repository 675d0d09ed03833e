/*
 * Fetches one news item's detail for a given user with tag 0. It parses the reply's "dataInfo"
 * text into a NewsDetail with Gson. getNewsDetail returns the last parsed object, or null before
 * any reply. The object stays unchanged when a reply lacks "dataInfo".
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.entity.NewsDetail;

public class NewsViewHttp extends HttpRequest {
    public NewsDetail getNewsDetail() {
        return newsDetail;
    }

    private NewsDetail newsDetail;

    public NewsViewHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public void request(String nId,String userId){
        RequestParams params=new RequestParams();
        params.put("act","newsView");
        params.put("nId",nId);
        params.put("userId",userId);
        postRequest("http://app.example/phoneMobile.do",params,0);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int method) throws IOException {
        Gson gson=new Gson();
        if(method==0){
            try{
                // getString returns the "dataInfo" field as text, and Gson then parses that text
                // as a NewsDetail.
                newsDetail = gson.fromJson(response.getString("dataInfo"), new TypeToken<NewsDetail>(){}.getType());
            }catch(JSONException e){
                e.printStackTrace();
            }
        }
    }
}
