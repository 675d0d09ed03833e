/*
 * Fetches answer explanations for one training type at the current level from the phone service.
 * request posts act explainList under code 1 with the section from AppHolder and the training
 * type. onRequestSuccess turns the dataList array of that reply into SpecialAnalysisBean objects,
 * which getSpecialAnalysisBean returns.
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

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.bean.SpecialAnalysisBean;

/**
 * 专项答案解析
 */

public class SpecialAnalysisHttp extends HttpRequest {
    /**
     * Null before the first reply with code 1. A reply missing dataList is logged and leaves the
     * earlier list in place.
     */
    private List<SpecialAnalysisBean> analysisBeanList;

    public List<SpecialAnalysisBean> getSpecialAnalysisBean() {
        return analysisBeanList;
    }


    public SpecialAnalysisHttp(Context mContext, INetResult mInetResult) {
        super(mContext, mInetResult);
    }

    /**
     * Sends no user id, only the level and the training type.
     */
    public void request(String trainingType) {
        RequestParams params = new RequestParams();
        params.put("act", "explainList");
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("trainingType", trainingType);
        postRequest("http://service.example/phoneMobile.do", params, 1);

    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        Gson gson = new Gson();
        switch (requestCode) {
            case 1:
                try {
                    analysisBeanList = gson.fromJson(response.getString("dataList"), new TypeToken<List<SpecialAnalysisBean>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
