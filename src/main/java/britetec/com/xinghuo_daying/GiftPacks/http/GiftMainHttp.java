/*
 * Loads the main page data for a section and parses dataInfo into one MainPageInfo. The raw reply
 * is logged first. A missing or malformed dataInfo is rethrown as an IOException wrapping the
 * cause, so either the result is set or the handler throws.
 */
package britetec.com.xinghuo_daying.GiftPacks.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.GiftPacks.bean.MainPageInfo;

public class GiftMainHttp extends HttpRequest {

    /**
     * Null before the first successful reply. A failed reply keeps the previous value.
     */
    private MainPageInfo mainPageInfo;

    public MainPageInfo getMainPageInfo() {
        return mainPageInfo;
    }

    public GiftMainHttp(Context ctx, INetResult netResult) {
        super(ctx, netResult);
    }

    public void request(String section) {
        RequestParams params = new RequestParams();
        params.put("act", "dlbMain");
        params.put("section",section);
        postRequest("http://api.example/phoneMobile.do", params, 0);
    }
    @Override
    public void onRequestSuccess(JSONObject response, int what) throws IOException {
        Gson mGson = new Gson();
        if (what == 0) {
            try {
                Log.i("mainpge", response.toString());
                mainPageInfo = (MainPageInfo) mGson.fromJson( response.getString("dataInfo"), new TypeToken<MainPageInfo>() {
                }.getType());

            }catch (Exception e){
                e.printStackTrace();
                // Rethrowing stops a parse failure from passing as a success with mainPageInfo
                // left unset.
                throw new IOException(e);
            }
        }
    }
}
