/*
 * Fetches two study records from Biz1Api by a single key: get1 returns StudyBean2 through
 * get_study2, and get2 returns StudyBean4 through get_study22. Both share the Fstudy2View
 * callbacks. Success receives the payload from the XHDataBase envelope, Nodata receives the HTTP
 * message when the body or payload is null, and Fail receives a shared tip text. Each enqueued
 * callback drops its result when no view is attached.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Fstudy2View;
import com.example.libxhnet.oldapi.bean.StudyBean2;
import com.example.libxhnet.oldapi.bean.StudyBean4;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fstudy2Presenter extends Presenter<Fstudy2View> {
    public void get1(String data1) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_study2(data1).enqueue(new Callback<XHDataBase<StudyBean2>>() {
            @Override
            public void onResponse(retrofit2.Call<XHDataBase<StudyBean2>> call, Response<XHDataBase<StudyBean2>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    getView().OnFstudy2Nodata(response.message());
                    return;
                }
                // The payload check comes after the body check because getResults is read from the
                // body; reordering the two would dereference a null body.
                if (response.body().getResults().getBody() == null) {
                    getView().OnFstudy2Nodata(response.message());
                    return;
                }
                getView().OnFstudy2Success(response.body().getResults().getBody());
                call.cancel();
            }

            @Override
            public void onFailure(retrofit2.Call<XHDataBase<StudyBean2>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // On failure the view is told with the same net_tips text whatever the error was,
                // and then the call is cancelled.
                getView().OnFstudy2Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Mirrors get1 with a different endpoint and payload type. Since both methods report through
     * OnFstudy2Success, the view receives either a StudyBean2 or a StudyBean4 there.
     */
    public void get2(String data1) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_study22(data1).enqueue(new Callback<XHDataBase<StudyBean4>>() {
            @Override
            public void onResponse(retrofit2.Call<XHDataBase<StudyBean4>> call, Response<XHDataBase<StudyBean4>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    getView().OnFstudy2Nodata(response.message());
                    return;
                }
                if (response.body().getResults().getBody() == null) {
                    getView().OnFstudy2Nodata(response.message());
                    return;
                }
                getView().OnFstudy2Success(response.body().getResults().getBody());
                call.cancel();
            }

            @Override
            public void onFailure(retrofit2.Call<XHDataBase<StudyBean4>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                getView().OnFstudy2Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
