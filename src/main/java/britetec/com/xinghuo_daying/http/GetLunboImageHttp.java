/*
 * Loads the carousel images of one advertisement type with act "carousl" and request code 107. The
 * reply's "dataList" array is kept as Lunbo objects for getLunbos.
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

import britetec.com.xinghuo_daying.entity.Lunbo;

public class GetLunboImageHttp extends HttpRequest {

    /**
     * This is null until a code-107 reply is parsed. A reply without "dataList" leaves the
     * previous list in place.
     */
    private List<Lunbo> lunbos;

    public List<Lunbo> getLunbos() {
        return lunbos;
    }

    public GetLunboImageHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void request(String type) {
        RequestParams params = new RequestParams();
        String act = "carousl";
        params.put("act", act);
        //广告类别
        params.put("type", type);

        postRequest("http://api.study.example/phoneMobile.do", params, 107);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        if (requestCode == 107) {
            // Only JSONException is caught and printed. A Gson parse error on a malformed list is
            // not caught here and propagates out of this method.
            try {
                lunbos = gson.fromJson(jsonObject.getString("dataList"), new TypeToken<List<Lunbo>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
