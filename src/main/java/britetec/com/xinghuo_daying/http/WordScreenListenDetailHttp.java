/*
 * Fetches one screen-listening item by id under the listenByMId act, tagged 0, and parses the
 * reply's dataInfo into a WordScreenListenDetail that getDetail returns.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.entity.WordScreenListenDetail;

public class WordScreenListenDetailHttp extends HttpRequest{

    private WordScreenListenDetail detail;

    public WordScreenListenDetailHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public WordScreenListenDetail getDetail() {
        return detail;
    }

    public void request(String id){
        RequestParams params = new RequestParams();
        params.put("act", "listenByMId");
        params.put("id", id);
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int what) throws IOException{
        Gson gson = new Gson();
        switch (what){
            case 0:
                try {
                    // Gson maps dataInfo straight onto the class, so field names in
                    // WordScreenListenDetail must match the reply's keys.
                    detail = gson.fromJson(jsonObject.getString("dataInfo"), WordScreenListenDetail.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e){
                    Log.i("json", "WordScreenListenDetailHttp解析数据失败....应该是字幕听力歌词文件太长了.....");
                }
                break;
        }
    }
}
