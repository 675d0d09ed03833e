/*
 * Fetches one Findex2studyBean2 for a key through Biz1Api and passes it to the attached
 * Findex2study1View. The request is enqueued asynchronously; the callback drops the reply once the
 * view is gone, reports Success when the envelope's results hold a body, and otherwise reports
 * Fail.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.Findex2studyBean2;
import com.example.libxhnet.newapi.iview.Findex2study1View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Findex2study1Presenter extends Presenter<Findex2study1View> {


    public void get(String key){
        Biz1Api api= Re.INSTANCE.build(Biz1Api.class,getIdentifier());
        final Call<XHDataBase<Findex2studyBean2>> call=api.get_shouye2_study1(key);
        call.enqueue(new Callback<XHDataBase<Findex2studyBean2>>() {
            @Override
            public void onResponse(Call<XHDataBase<Findex2studyBean2>> call, Response<XHDataBase<Findex2studyBean2>> response) {
                if(!hasView()){
                    return;
                }
                // There is no separate no-data callback here: an HTTP error reply (body() null) or
                // an empty results body reaches OnFindex2study1Fail with the HTTP status text,
                // while a network failure reaches it with the shared tip.
                if(response.body()==null){
                    getView().OnFindex2study1Fail(response.message());
                }else if(response.body().getResults().getBody()==null){
                    getView().OnFindex2study1Fail(response.message());
                }else {
                    getView().OnFindex2study1Success(response.body().getResults().getBody());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<Findex2studyBean2>> call, Throwable t) {
                if(!hasView()){
                    return;
                }
                getView().OnFindex2study1Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
