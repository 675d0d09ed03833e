/*
 * Submits a word plan setup for a user through get_qjdc_csxz6 and reports the result to a
 * Fqjdc9View; the classify key, plan number, total days and finish date go in a JSON body. Unlike
 * the null-payload checks in the other presenters, the reply here is judged by the server's ret
 * code: 100 counts as success, and any other value is shown only as a toast. Transport failures
 * still reach the view's Fail callback with the shared network tip.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Fqjdc9View;
import com.example.libxhnet.oldapi.bean.WordCatalog;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdc9Presenter extends Presenter<Fqjdc9View> {
    /**
     * All four plan values are strings and go into the JSON as strings; appUserKey is sent as its
     * own call argument, and which is passed back to the view.
     */
    public void get1(String appUserKey, int which, String wordClassifyKey, String planNumber, String totalDay, String planFinishDate) {
        JSONObject object = new JSONObject();
        object.put("wordClassifyKey", wordClassifyKey);
        object.put("planNumber", planNumber);
        object.put("totalDay", totalDay);
        object.put("planFinishDate", planFinishDate);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .get_qjdc_csxz6(appUserKey, requestBody)
                .enqueue(new Callback<XHDataBase<WordCatalog>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<WordCatalog>> call, Response<XHDataBase<WordCatalog>> response) {
                        if (!hasView())
                            return;
                        // A missing envelope, for example on a non-2xx status, reports the HTTP
                        // message through Nodata.
                        if (response.body() == null) {
                            getView().OnFqjdc9Nodata(response.message());
                            return;
                        }
                        // Any ret other than 100, for example 101, toasts the server msg and
                        // returns without calling a view method, so the view gets neither Nodata
                        // nor Fail in that case.
                        if(response.body().getResults().getRet()!=100){
                            ToastUtils.showLong(response.body().getResults().getMsg());
                            return;
                        }
                        // With ret 100 the body is passed on without a null check, so the view may
                        // receive a null WordCatalog.
                        getView().OnFqjdc9Success(which, response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<WordCatalog>> call, Throwable throwable) {
                        if (!hasView())
                            return;
                        getView().OnFqjdc9Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();

                    }
                });
    }
}
