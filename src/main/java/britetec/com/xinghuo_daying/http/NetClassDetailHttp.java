/*
 * Fetches one class's details with act "networtById" under id 109, and sends a zero-price purchase
 * with act "zeroNetWork" under id 111. For id 109, the same "dataInfo" object is parsed twice: the
 * whole object becomes netClassDetail, and its "couponTemplateList" array becomes templateList.
 * onRequestSuccess has no branch for id 111.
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

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.CouponTemplate;
import britetec.com.xinghuo_daying.entity.NetClassDetail;

public class NetClassDetailHttp extends HttpRequest {

    private NetClassDetail netClassDetail;

    public NetClassDetail getNetClassDetail() {
        return netClassDetail;
    }

    private List<CouponTemplate> templateList;

    public List<CouponTemplate> getTemplateList() {
        return templateList;
    }

    public NetClassDetailHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void requestNetClassDetail(String nvId, String userId) {
        RequestParams params = new RequestParams();
        params.put("act", "networtById");
        params.put("nvId", nvId);
        params.put("userId", userId);
        params.put("levelType",AppHolder.getInstance().getLevelType());
        Log.i("aaaaaaaaaaaaaa","requestNetClassDetail: "+nvId+userId);
        postRequest("http://main.service.example/phoneMobile.do", params, 109);
    }
    //0元购课
    public void buyZeronetClass(String nvId,String userId){
        RequestParams params = new RequestParams();
        params.put("act","zeroNetWork");
        params.put("nvId",nvId);
        params.put("userId",userId);
        Log.i("aaaaaaaaaaaaaa","buy: "+nvId+userId);
        postRequest("http://main.service.example/phoneMobile.do", params, 111);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {
        Gson gson = new Gson();
        if (requestId == 109) {
            try {
                // The TypeToken here wraps a plain class, so the result is the same as passing
                // NetClassDetail.class.
                netClassDetail = gson.fromJson(response.getString("dataInfo"), new TypeToken<NetClassDetail>() {
                }.getType());
                // getJSONObject requires "dataInfo" to be an object containing the array.
                // netClassDetail has already been set by this point.
                templateList = gson.fromJson(response.getJSONObject("dataInfo").getJSONArray("couponTemplateList").toString(), new TypeToken<List<CouponTemplate>>() {
                }.getType());

            } catch (JSONException e) {
                e.printStackTrace();
                // If the coupon array is missing, templateList becomes null while netClassDetail
                // keeps the value parsed from this response. The error is then rethrown as an
                // IOException.
                templateList = null;
                throw new IOException(e);
            }
        }
    }
}
