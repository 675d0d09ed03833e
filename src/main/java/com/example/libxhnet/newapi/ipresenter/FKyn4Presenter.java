/*
 * Submits a refund request as a JSON POST to a full gateway URL and reports the outcome to an
 * FKyn4View. The method builds the URL and a seven-field JSON body, then enqueues the call. On
 * success the server's message text is passed back, not any data. A missing body is reported as no
 * data with the HTTP status message, and a transport failure is reported with the shared net_tips
 * string.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.XHResults2;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.FKyn4View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FKyn4Presenter extends Presenter<FKyn4View> {
    /**
     * The parameters are positional, and several are placed under JSON keys with different names,
     * as set out below.
     */
    public void get1(String netCourseKey, String purchasePlatform,String wareId,String wareName,String wareURL,String recommendWareId,String bankName) {
        // Plain string concatenation adds no '/', so the joined URL is only well formed when the
        // gateway base ends with one.
        String url = XHConfigKt.getGATE_WAY_BASE_URL() + "spark-market/collegeQuick/v1/bettingOrder/submitRefund";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("netCourseKey", netCourseKey);
        jsonObject.put("purchasePlatform", purchasePlatform);
        // The key names do not follow the parameter names: wareId fills platformOrderNo, wareName
        // fills actualAmount, wareURL fills bankCardNo and recommendWareId fills bankAccountName.
        // Callers must pass the values in that order.
        jsonObject.put("platformOrderNo", wareId);
        jsonObject.put("actualAmount", wareName);
        jsonObject.put("bankCardNo", wareURL);
        jsonObject.put("bankAccountName", recommendWareId);
        jsonObject.put("bankName", bankName);
        // The whole object is serialized once and sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_kyn_xjz33(url,body)
                .enqueue(new Callback<XHResults2<Object>>() {
                    @Override
                    public void onResponse(Call<XHResults2<Object>> call, Response<XHResults2<Object>> response) {
                        // Once hasView() is false, the result is not delivered.
                        if (!hasView()) return;
                        // A null body, which Retrofit gives for non-2xx statuses, is the only
                        // no-data case.
                        if (response.body() == null){
                            getView().OnFKyn4ViewNodata(response.message());
                            return;
                        }
                        // Success reports getMsg(), so the view shows the server's text even if
                        // the envelope carries other fields.
                        getView().OnFKyn4ViewSuccess(response.body().getMsg());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHResults2<Object>> call, Throwable t) {
                        if (!hasView()) return;
                        // The Throwable is dropped; the view gets the shared tip text.
                        getView().OnFKyn4ViewFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
