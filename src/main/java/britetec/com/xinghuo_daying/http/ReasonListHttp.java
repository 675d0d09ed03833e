/*
 * Loads the list of refund reasons from the phone service. request posts act reasonList with no
 * other parameter under code 1. onRequestSuccess then parses the dataInfo array of that reply into
 * BackMoneyReason objects, kept in reasons for the caller to read.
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

import britetec.com.xinghuo_daying.entity.BackMoneyReason;

public class ReasonListHttp extends HttpRequest {

    /**
     * 退款原因集合
     */
    private List<BackMoneyReason> reasons;

    public List<BackMoneyReason> getReasons() {
        return reasons;
    }

    /**
     * Lets a caller replace or clear the list; the next successful reply overwrites whatever was
     * set here.
     */
    public void setReasons(List<BackMoneyReason> reasons) {
        this.reasons = reasons;
    }

    public ReasonListHttp(Context mContext, INetResult mInetResult) {
        super(mContext, mInetResult);
    }

    public void request() {
        RequestParams params = new RequestParams();
        params.put("act", "reasonList");
        postRequest("http://service.example/phoneMobile.do", params, 1);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        switch (requestCode) {
            case 1:
                Gson gson = new Gson();
                try {
                    // If dataInfo is absent, the JSONException is caught and logged, so reasons
                    // keeps its previous value, which is null before any success.
                    reasons = gson.fromJson(response.getString("dataInfo"), new TypeToken<List<BackMoneyReason>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
