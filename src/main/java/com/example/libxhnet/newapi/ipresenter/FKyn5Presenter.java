/*
 * Fetches refund information for one net course key from a full gateway URL and gives the parsed
 * Ffxbean2 to an FKyn5View. The request is a one-field JSON POST sent with Retrofit's enqueue. The
 * callback chooses the success, no-data or failure view method depending on whether a body arrived
 * or the call failed.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.XHResults2;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.Ffxbean2;
import com.example.libxhnet.newapi.iview.FKyn5View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FKyn5Presenter extends Presenter<FKyn5View> {
    public void get1(String netCourseKey) {
        // The gateway base and the refundInfo path are joined with plain concatenation, so any '/'
        // between them must already be at the end of the base.
        String url = XHConfigKt.getGATE_WAY_BASE_URL() + "spark-market/collegeQuick/v1/bettingOrder/refundInfo";
        JSONObject jsonObject = new JSONObject();
        // The only field sent is netCourseKey. For example, "K9" becomes {"netCourseKey":"K9"}.
        jsonObject.put("netCourseKey", netCourseKey);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_kyn_xjz34(url,body)
                .enqueue(new Callback<XHResults2<Ffxbean2>>() {
                    @Override
                    public void onResponse(Call<XHResults2<Ffxbean2>> call, Response<XHResults2<Ffxbean2>> response) {
                        // Skips all reporting when hasView() is false.
                        if (!hasView()) return;
                        // Only a missing body, as with a non-2xx status, counts as no data. The
                        // reason phrase is forwarded.
                        if (response.body() == null){
                            getView().OnFKyn5ViewNodata(response.message());
                            return;
                        }
                        // getData() is passed on without a null check, so a body with no data
                        // reaches the success callback as null.
                        getView().OnFKyn5ViewSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHResults2<Ffxbean2>> call, Throwable t) {
                        if (!hasView()) return;
                        // Failures map to the shared net_tips string, whatever their cause.
                        getView().OnFKyn5ViewFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
