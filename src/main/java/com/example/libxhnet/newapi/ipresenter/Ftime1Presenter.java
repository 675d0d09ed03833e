/*
 * Sends a word classification key and a time range as a JSON body to get_time1. It then passes the
 * untyped result to a Ftime1View as success, no data or failure. The view is checked first in each
 * callback, so a detached view receives nothing.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Ftime1View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ftime1Presenter extends Presenter<Ftime1View> {
    /**
     * startTime and endTime are sent as the given strings without parsing or checking, so their
     * format and order are left to the caller and the server.
     */
    public void get(String wordClassifyKey, String startTime, String endTime) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("wordClassifyKey", wordClassifyKey);
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        // The three keys are serialized with fastjson and sent as UTF-8 JSON. A null argument is
        // normally omitted from the text rather than written as null.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .get_time1(requestBody)
                .enqueue(new Callback<XHDataBase<Object>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<Object>> call, Response<XHDataBase<Object>> response) {
                        if (!hasView()) {
                            return;
                        }
                        // A null body, which Retrofit gives for any non-2xx status, becomes
                        // OnFtime1Nodata carrying the HTTP status message.
                        if (response.body() == null) {
                            getView().OnFtime1Nodata(response.message());
                        } else {
                            if (response.body().getResults().getBody() == null) {
                                getView().OnFtime1Nodata(response.message());
                            } else {
                                // The payload is typed as Object, so whatever structure the
                                // converter produced reaches the view unchanged, and the view must
                                // work out its shape.
                                getView().OnFtime1Success(response.body().getResults().getBody());
                                call.cancel();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Failures pass only the shared net_tips text to the view.
                        getView().OnFtime1Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });

    }
}
