/*
 * Asks the server for the manual recommendation configuration of one section and keeps the parsed
 * ManualRecommandBean list for the caller. It sends no user id, only the act name and the section.
 * The list stays empty until a reply tagged 0 arrives and parses.
 */
package britetec.com.xinghuo_daying.GiftPacks.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.GiftPacks.bean.ManualRecommandBean;

public class GetManualRecommandConfigHttp extends HttpRequest {

    /**
     * Replaced wholesale on success. It is kept unchanged when dataInfo is missing or malformed,
     * because the exception is only printed.
     */
    private List<ManualRecommandBean> manualRecommandBeanList = new ArrayList<>();

    public List<ManualRecommandBean> getManualRecommandBeanList() {
        return manualRecommandBeanList;
    }

    public GetManualRecommandConfigHttp(Context ctx, INetResult netResult) {
        super(ctx, netResult);
    }

    public void request(String section) {
        RequestParams params = new RequestParams();
        params.put("act", "getManualRecommandConfig");
        params.put("section",section);
        // Reply code 0 routes the response to the parse branch below.
        postRequest("http://api.example/phoneMobile.do", params, 0);
    }
    @Override
    public void onRequestSuccess(JSONObject response, int what) throws IOException {
        Gson mGson = new Gson();
        if (what == 0) {
            try {
                manualRecommandBeanList = (List)mGson.fromJson( response.getString("dataInfo"), new TypeToken<List<ManualRecommandBean>>() {
                }.getType());

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
