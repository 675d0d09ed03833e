/*
 * Fetches a list of FtkBean2 items for an Ftiku5View from Biz1Api's gettiku5 using only a token.
 * It reports the list, a no-data message, or the shared network tip.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FtkBean2;
import com.example.libxhnet.newapi.iview.Ftiku5View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ftiku5Presenter extends Presenter<Ftiku5View> {
    public void gettiku(String token) {
        Call<XHDataBase<List<FtkBean2>>> call = Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .gettiku5(token);
        call.enqueue(new Callback<XHDataBase<List<FtkBean2>>>() {
            @Override
            public void onResponse(Call<XHDataBase<List<FtkBean2>>> call, Response<XHDataBase<List<FtkBean2>>> response) {
                if (!hasView()) return;
                if (response.body() == null) {
                    getView().OnFtiku5Nodata(response.message());
                    return;
                }
                // A null list is reported as no data, while an empty list is not null and so goes
                // to OnFtiku5Success; the view has to handle zero items itself.
                if (response.body().getResults().getBody() == null) {
                    getView().OnFtiku5Nodata(response.message());
                    return;
                }
                getView().OnFtiku5Success(response.body().getResults().getBody());
                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<List<FtkBean2>>> call, Throwable t) {
                if (!hasView()) return;
                // The failure message comes from BanbenUtils, so the Throwable's details are not
                // shown to the view.
                getView().OnFtiku5Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
