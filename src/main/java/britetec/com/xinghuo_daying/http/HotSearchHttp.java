/*
 * Fetches hot search entries with act "topSearch", asking for page 1 with 6 rows. The reply's
 * "dataList" is kept as HotSearch objects for getHotSearchList, which is null until a reply is
 * parsed.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.entity.HotSearch;

public class HotSearchHttp extends HttpRequest {
    public List<HotSearch> getHotSearchList() {
        return hotSearchList;
    }

    private List<HotSearch> hotSearchList;

    public HotSearchHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }


    public void requestHotSearch() {
        RequestParams params = new RequestParams();
        String act = "topSearch";
        params.put("act", act);
        // Page and size are fixed, so there is no paging state and each call asks for the same
        // first page of six.
        params.put("currentPage", 1);
        params.put("rowCountPerPage", 6);
        postRequest("http://api.study.example/phoneMobile.do", params, 0);
    }


    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        // requestCode is not checked, so every reply this instance handles is parsed as a
        // hot-search list. A missing "dataList" is printed and swallowed, leaving the previous
        // list.
        try {
            hotSearchList = gson.fromJson(jsonObject.getString("dataList"), new TypeToken<List<HotSearch>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
