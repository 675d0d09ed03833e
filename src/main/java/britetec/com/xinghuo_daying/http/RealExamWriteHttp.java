/*
 * Fetches a list of writing items for one parent id from the phone service and keeps the parsed
 * list for callers. request posts act writeByMId with the id under request code 0.
 * onRequestSuccess matches that code and turns the dataInfo array into RealExamWrite objects,
 * which stay in realExamWrites until the next successful reply.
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

import britetec.com.xinghuo_daying.entity.RealExamWrite;

public class RealExamWriteHttp extends HttpRequest {

    /**
     * Null until a reply with code 0 parses. If dataInfo is missing, the JSONException is caught
     * and logged, and any earlier list stays in place.
     */
    private ArrayList<RealExamWrite> realExamWrites;

    public ArrayList<RealExamWrite> getRealExamWrites() {
        return realExamWrites;
    }

    public RealExamWriteHttp(Context mContext, INetResult mInetResult) {
        super(mContext, mInetResult);
    }

    public void request(String id) {
        RequestParams params = new RequestParams();
        params.put("act", "writeByMId");
        params.put("id", id);
        postRequest("http://service.example/phoneMobile.do", params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        switch (requestCode) {
            case 0:
                Gson gson = new Gson();
                try {
                    realExamWrites = gson.fromJson(jsonObject.getString("dataInfo"),new TypeToken<List<RealExamWrite>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
