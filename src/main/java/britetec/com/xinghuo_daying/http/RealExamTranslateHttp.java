/*
 * Fetches the translation exercises of one past paper, identified by id, and parses the reply's
 * dataInfo array into realExamTranslates.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.entity.RealExamTranslate;

/**
 * 获取真题备考的翻译数据
 */
public class RealExamTranslateHttp extends HttpRequest{
    public RealExamTranslateHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public ArrayList<RealExamTranslate> getRealExamTranslates() {
        return realExamTranslates;
    }

    /**
     * Stays null until the first successful reply and is replaced by each one after that.
     */
    private ArrayList<RealExamTranslate> realExamTranslates;

    /**
     * 根据id获取翻译数据
     */
    public void request(String id) {
        RequestParams params=new RequestParams();
        params.put("act", "translateByMId");
        // The paper id is the only parameter besides the action. No user or level is attached.
        params.put("id", id);

        postRequest( "http://exam-api.example/phoneMobile.do", params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        if (requestCode==0){
            Gson gson=new Gson();
            try {
                // A reply without dataInfo prints its JSONException and leaves realExamTranslates
                // unchanged.
                realExamTranslates=gson.fromJson(response.getString("dataInfo"), new TypeToken<List<RealExamTranslate>>(){}.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
