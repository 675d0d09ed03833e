/*
 * Fetches one evaluation report by id and parses dataInfo into an EvaluationDetailInfo, exposed
 * through getDetailInfo. Only the report id is sent; no user or section is attached.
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

import britetec.com.xinghuo_daying.GiftPacks.bean.EvaluationDetailInfo;

public class GetReportDetailHttp extends HttpRequest {


   /**
    * Package-private, since it has no modifier. It is null until a reply tagged 0 parses, and it
    * stays unchanged if parsing fails because the exception is only printed.
    */
   EvaluationDetailInfo baseInfo;

    private String sucInfo;

    public String getSucInfo() {
        return sucInfo;
    }

    public EvaluationDetailInfo getDetailInfo() {
        return baseInfo;
    }

    public GetReportDetailHttp(Context ctx, INetResult netResult) {
        super(ctx, netResult);
    }

    public void request(String reportId) {
        RequestParams params = new RequestParams();
        params.put("act", "getEvaluationReportDetail");
        params.put("reportId",reportId);
        postRequest("http://api.example/phoneMobile.do", params, 0);
    }
    @Override
    public void onRequestSuccess(JSONObject response, int what) throws IOException {
        Gson mGson = new Gson();
        if (what == 0) {
            try {
                // dataInfo is read as a string and handed to Gson as a single object.
                baseInfo = (EvaluationDetailInfo) mGson.fromJson( response.getString("dataInfo"), new TypeToken<EvaluationDetailInfo>() {
                }.getType());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
