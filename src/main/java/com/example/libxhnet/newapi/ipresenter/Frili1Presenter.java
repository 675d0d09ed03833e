/*
 * Requests study data for the Frili1 screen from get_study24 using times and codeLanguage, and
 * reports a StudyBean9 body, no data, or a network failure to the attached view.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Frili1View;
import com.example.libxhnet.oldapi.bean.StudyBean9;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Frili1Presenter extends Presenter<Frili1View> {

    /**
     * position is not sent to the server; the callback captures it and returns it beside the
     * result, on success only.
     */
    public void get1(String times, String codeLanguage, int position) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_study24(times,codeLanguage).enqueue(new Callback<XHDataBase<StudyBean9>>() {
            @Override
            public void onResponse(Call<XHDataBase<StudyBean9>> call, Response<XHDataBase<StudyBean9>> response) {
                if (!hasView()) {
                    return;
                }
                // A null body, which Retrofit returns for non-2xx responses, or a null inner body
                // leads to Nodata with the HTTP message.
                if (response.body() == null) {
                    getView().OnFrili1Nodata(response.message());
                    return;
                }
                if (response.body().getResults().getBody()==null) {
                    getView().OnFrili1Nodata(response.message());
                    return;
                }
                getView().OnFrili1Success(response.body().getResults().getBody(),position);
                call.cancel();
            }
            @Override
            public void onFailure(Call<XHDataBase<StudyBean9>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }


                // Transport failures show the shared net_tips text and drop the Throwable.
                getView().OnFrili1Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
