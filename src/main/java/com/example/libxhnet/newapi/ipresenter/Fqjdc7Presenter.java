/*
 * Loads data for one Fqjdc6View in two ways: get1 asks get_qjdc_my3 with a user key, and get2 asks
 * getUserWordPlan with a user key and a plan key. Both methods build a Biz1Api client from Re,
 * tagged with the presenter's identifier, and enqueue the call so the result arrives on a Retrofit
 * callback. Each callback first checks that a view is still attached. It then routes to one of
 * three view methods: Nodata when the envelope or its results body is missing, Success with the
 * body, or Fail with the shared network tip text. Both methods report through the same Nodata and
 * Fail callbacks.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdcBean2;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean3;
import com.example.libxhnet.newapi.iview.Fqjdc6View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdc7Presenter extends Presenter<Fqjdc6View> {
    public void get1(String appUserKey) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .get_qjdc_my3(appUserKey)
                .enqueue(new Callback<XHDataBase<FqjdcMyBean3>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FqjdcMyBean3>> call, Response<XHDataBase<FqjdcMyBean3>> response) {
                        // If the view detached while the request was in flight, the reply is
                        // dropped and no view method runs.
                        if (!hasView())
                            return;
                        // Retrofit gives a null body when it could not read an envelope, for
                        // example on a non-2xx status, so the HTTP status message goes to the
                        // view.
                        if (response.body() == null) {
                            getView().OnFqjdc6Nodata(response.message());
                            return;
                        }
                        // The envelope arrived but carries no payload; the view still gets the
                        // HTTP message, not the server's own msg field.
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFqjdc6Nodata(response.message());
                            return;
                        }
                        // Success is reached only with a non-null payload, and the call is
                        // cancelled only after that dispatch.
                        getView().OnFqjdc6Success(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FqjdcMyBean3>> call, Throwable throwable) {
                        if (!hasView())
                            return;
                        // The throwable is not passed on; the view gets the net_tips text held by
                        // BanbenUtils instead.
                        getView().OnFqjdc6Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();

                    }
                });
    }

    /**
     * Uses the same handling as get1, but sends both keys to getUserWordPlan and delivers a
     * FqjdcBean2 payload.
     */
    public void get2(String appUserKey, String appuserPlanKey) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .getUserWordPlan(appUserKey, appuserPlanKey)
                .enqueue(new Callback<XHDataBase<FqjdcBean2>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FqjdcBean2>> call, Response<XHDataBase<FqjdcBean2>> response) {
                        if (!hasView())
                            return;
                        if (response.body() == null) {
                            getView().OnFqjdc6Nodata(response.message());
                            return;
                        }
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFqjdc6Nodata(response.message());
                            return;
                        }
                        getView().OnFqjdc6Success(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FqjdcBean2>> call, Throwable throwable) {
                        if (!hasView())
                            return;
                        getView().OnFqjdc6Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();

                    }
                });
    }
}
