/*
 * Fetches a list of FtkBean2 items for one assembly id through Biz1Api's gettiku5 and sends it to
 * an FPopIndex1View. The XHDataBase envelope is unwrapped in the callback. A missing body or a
 * null list goes to the no-data callback with the HTTP status message, a network failure goes to
 * the failure callback with the shared net_tips string, and anything else is delivered as success.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FtkBean2;
import com.example.libxhnet.newapi.iview.FPopIndex1View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FPopIndex1Presenter extends Presenter<FPopIndex1View> {
    public void get(String assemId) {
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).gettiku5(assemId)
                .enqueue(new Callback<XHDataBase<List<FtkBean2>>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<List<FtkBean2>>> call, Response<XHDataBase<List<FtkBean2>>> response) {
                        // When hasView() is false the callback returns without touching the view.
                        if (!hasView()) return;
                        // For non-2xx statuses Retrofit leaves the body null, so the view gets the
                        // HTTP reason phrase.
                        if (response.body() == null){
                            getView().OnFPopIndex1Nodata(response.message());
                            return;
                        }if (response.body().getResults().getBody() == null){
                            getView().OnFPopIndex1Nodata(response.message());
                            return;
                        }
                        getView().OnFPopIndex1Success(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<List<FtkBean2>>> call, Throwable t) {
                        if (!hasView()) return;
                        // The failure cause is not forwarded; the view always gets the same tip
                        // text.
                        getView().OnFPopIndex1Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
