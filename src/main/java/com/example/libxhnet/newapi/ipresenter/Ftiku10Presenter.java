/*
 * Requests a HomeData payload from Biz1Api's get_shouye1 with two strings and reports it to an
 * attached Ftiku10View. Success receives the payload, Nodata receives the HTTP message when the
 * body or payload is null, and Fail receives a shared tip text when the request fails.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Ftiku10View;
import com.example.libxhnet.oldapi.bean.HomeData;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ftiku10Presenter extends Presenter<Ftiku10View> {
    public void get(String data1, String data2) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_shouye1(data1,data2).enqueue(new Callback<XHDataBase<HomeData>>() {
            @Override
            public void onResponse(retrofit2.Call<XHDataBase<HomeData>> call, Response<XHDataBase<HomeData>> response) {
                if (!hasView()) {
                    return;
                }
                // Retrofit leaves the body null for a non-2xx reply, so such a reply ends here
                // with the status message before getResults is read.
                if (response.body() == null) {
                    getView().OnFtiku10Nodata(response.message());
                    return;
                }
                if (response.body().getResults().getBody() == null) {
                    getView().OnFtiku10Nodata(response.message());
                    return;
                }
                getView().OnFtiku10Success(response.body().getResults().getBody());
                call.cancel();
            }

            @Override
            public void onFailure(retrofit2.Call<XHDataBase<HomeData>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The Throwable is not forwarded; only the fixed net_tips text reaches the view.
                getView().OnFtiku10Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
