/*
 * Fetches the detail of one intensive-reading catalog entry for the section stored in AppHolder.
 * It parses the reply's dataMap object into a single ReadSpecialDetialMap.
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

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.bean.ReadSpecialDetialMap;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * 精读专项详情
 */
public class ReadSpecialDetialHttp extends HttpRequest{
    /**
     * Null until the first reply with request code 0 is parsed.
     */
    private ReadSpecialDetialMap readSpecialDetialMap;
    public ReadSpecialDetialHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public ReadSpecialDetialMap getReadSpecialDetialMap() {
        return readSpecialDetialMap;
    }

    public void request(String catalogType,String catalogId ){
        RequestParams params = new RequestParams();
        params.put("act","sqReadingDetail");
        params.put("section", AppHolder.getInstance().getLevelType());
        // A logged-in user sends their own id, and a guest sends an empty userId, so the request
        // goes out either way.
        if(LoginUtil.checkLogin())
            params.put("userId", AppHolder.getInstance().getUser().getId());
        else {
            params.put("userId","");
        }
        params.put("catalogType",catalogType);
        params.put("catalogId",catalogId);
        postRequest("http://exam-api.example/phoneMobile.do",params,0);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        final Gson gson=new Gson();
        if (requestCode==0){
            try {
                // dataMap is taken as a JSON string and given to Gson as one object, not a list.
                // The previous result stays if the key is missing.
                readSpecialDetialMap=gson.fromJson(response.getString("dataMap"), new TypeToken<ReadSpecialDetialMap>(){}.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
