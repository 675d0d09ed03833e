/*
 * Loads an FtkBean1 for an Ftiku4View through two overloads of gettiku. One sends just the token
 * to gettiku4; the other also posts a gradeKey to gettiku41. Both treat a missing reply body and a
 * missing results body the same way, by calling OnFtiku4Nodata, so only a non-null FtkBean1
 * reaches OnFtiku4Success. Failures yield the shared network-tip text.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FtkBean1;
import com.example.libxhnet.newapi.iview.Ftiku4View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ftiku4Presenter extends Presenter<Ftiku4View> {
    public void gettiku(String token) {
        Call<XHDataBase<FtkBean1>> call = Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .gettiku4(token);
        call.enqueue(new Callback<XHDataBase<FtkBean1>>() {
            @Override
            public void onResponse(Call<XHDataBase<FtkBean1>> call, Response<XHDataBase<FtkBean1>> response) {
                if (!hasView()) return;
                if (response.body() == null) {
                    getView().OnFtiku4Nodata(response.message());
                    return;
                }
                // This second check keeps a null FtkBean1 from reaching the success callback;
                // instead, the view gets the HTTP status message of a successful reply.
                if (response.body().getResults().getBody() == null) {
                    getView().OnFtiku4Nodata(response.message());
                    return;
                }
                getView().OnFtiku4Success(response.body().getResults().getBody());
                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<FtkBean1>> call, Throwable t) {
                if (!hasView()) return;
                getView().OnFtiku4Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * This overload wraps the key as {"gradeKey": gradeKey} and sends it along with the token.
     */
    public void gettiku(String token, String gradeKey) {
        JSONObject json = new JSONObject();
        json.put("gradeKey", gradeKey);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"), json.toString());
        // Posts to gettiku41 rather than gettiku4, but the reply shape and the handling below
        // match the token-only overload.
        Call<XHDataBase<FtkBean1>> call = Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .gettiku41(token, requestBody);
        call.enqueue(new Callback<XHDataBase<FtkBean1>>() {
            @Override
            public void onResponse(Call<XHDataBase<FtkBean1>> call, Response<XHDataBase<FtkBean1>> response) {
                if (!hasView()) return;
                if (response.body() == null) {
                    getView().OnFtiku4Nodata(response.message());
                    return;
                }
                if (response.body().getResults().getBody() == null) {
                    getView().OnFtiku4Nodata(response.message());
                    return;
                }
                getView().OnFtiku4Success(response.body().getResults().getBody());
                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<FtkBean1>> call, Throwable t) {
                if (!hasView()) return;
                // cancel runs only after the view is told; the no-data branches return without it.
                getView().OnFtiku4Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
