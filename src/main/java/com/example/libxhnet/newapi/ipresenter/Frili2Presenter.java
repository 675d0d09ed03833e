/*
 * Requests study data for the Frili2 screen from get_study23 with times and type, then reports a
 * StudyBean7 body, no data, or a network failure to the attached view. Each callback returns early
 * unless hasView() is true.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Frili2View;
import com.example.libxhnet.oldapi.bean.StudyBean7;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Frili2Presenter extends Presenter<Frili2View> {

    public void get1(String times, String type) {
        // enqueue runs the request asynchronously, so get1 returns before any view method is
        // called.
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_study23(times,type).enqueue(new Callback<XHDataBase<StudyBean7>>() {
            @Override
            public void onResponse(Call<XHDataBase<StudyBean7>> call, Response<XHDataBase<StudyBean7>> response) {
                if (!hasView()) {
                    return;
                }
                // A null body, as for non-2xx responses, and a null inner body both end as Nodata
                // carrying the HTTP status message.
                if (response.body() == null) {
                    getView().OnFrili2Nodata(response.message());
                    return;
                }
                if (response.body().getResults().getBody()==null) {
                    getView().OnFrili2Nodata(response.message());
                    return;
                }
                getView().OnFrili2Success(response.body().getResults().getBody());
                call.cancel();
            }
            @Override
            public void onFailure(Call<XHDataBase<StudyBean7>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }


                // Failures pass the shared net_tips text rather than the Throwable.
                getView().OnFrili2Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
