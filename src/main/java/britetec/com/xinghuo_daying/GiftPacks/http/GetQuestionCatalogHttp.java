/*
 * Looks up the question catalog tied to a scanned code and parses it into a single
 * QuestionCatalogBean. The user id is optional: it is sent only when AppHolder holds a user, so
 * the request can go out with no user set.
 */
package britetec.com.xinghuo_daying.GiftPacks.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.bean.QuestionCatalogBean;

public class GetQuestionCatalogHttp extends HttpRequest {

    /**
     * Null until a reply tagged 0 parses. A failed parse keeps the earlier value.
     */
    private QuestionCatalogBean questionCatalogBean;

    public QuestionCatalogBean getQuestionCatalogBean() {
        return questionCatalogBean;
    }

    public GetQuestionCatalogHttp(Context ctx, INetResult netResult) {
        super(ctx, netResult);
    }


    public void request(String qrcode){
        RequestParams params = new RequestParams();
        params.put("act","getQuestionCatalogs");
        // This guard lets the request go out without userId when no user is present, unlike the
        // requests that read the user unconditionally.
        if (AppHolder.getInstance().getUser()!=null){
            params.put("userId", AppHolder.getInstance().getUser().getId());
        }

        params.put("qrcode",qrcode);
        postRequest("http://api.example/phoneMobile.do",params,0);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int what) throws IOException {
        Gson mGson = new Gson();
        if (what==0){
            try {
                // dataInfo is expected to be a single JSON object rather than an array, so the
                // TypeToken names the bean type directly.
                questionCatalogBean = (QuestionCatalogBean) mGson.fromJson( response.getString("dataInfo"), new TypeToken<QuestionCatalogBean>() {
                }.getType());

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
