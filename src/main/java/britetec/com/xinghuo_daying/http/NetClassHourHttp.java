/*
 * Requests the lesson list of one class with act "nvcvList" under id 7. It stores the response's
 * isCatalog flag and its dataList as NetClassHour entries for the getters.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.entity.NetClassHour;

public class NetClassHourHttp extends HttpRequest {

    private List<NetClassHour> netClassHourList;//课次列表

    private int isCatalog;

    public int getIsCatalog() {
        return isCatalog;
    }

    public List<NetClassHour> getNetClassHourList() {
        return netClassHourList;
    }

    public NetClassHourHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void requestNetClassHour(String nvId) {
        RequestParams params = new RequestParams();
        params.put("act", "nvcvList");
        params.put("nvId", nvId);
        Log.i("aaaaaaaaaaaaaa","requestNetClassHour: "+nvId);
        postRequest("http://main.service.example/phoneMobile.do", params, 7);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {
        Gson gson = new Gson();
        if (requestId == 7) {
            try {
                // isCatalog is read first, so a missing key skips the list parse too. Both fields
                // then keep their old values, and the exception is only logged.
                isCatalog = response.getInt("isCatalog");
                netClassHourList = gson.fromJson(response.getString("dataList"), new TypeToken<List<NetClassHour>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
