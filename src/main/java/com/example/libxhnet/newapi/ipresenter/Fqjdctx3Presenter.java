/*
 * Requests data for one id through Biz1Api's get_qjdc_my32 and delivers it to Fqjdc3View. The
 * reply is ignored once the view is detached. A null body or null results body is reported as no
 * data with the HTTP status message, a present payload goes to OnFqjdc3Success as FqjdcMyBean4,
 * and any failure produces the shared net_tips text.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean4;
import com.example.libxhnet.newapi.iview.Fqjdc3View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdctx3Presenter extends Presenter<Fqjdc3View> {

    public void get1(String id){
        String url = XHConfigKt.getBASE_URL() + "word/noKnowWord";

        // id is the only value passed to the endpoint; there is no request body.
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_qjdc_my32(id).enqueue(new Callback<XHDataBase<FqjdcMyBean4>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdcMyBean4>> call, Response<XHDataBase<FqjdcMyBean4>> response) {
                if (!hasView()){
                    return;
                }
                if (response.body() == null){
                    getView().OnFqjdc3Nodata(response.message());
                }else {
                    if (response.body().getResults().getBody() == null){
                        getView().OnFqjdc3Nodata(response.message());
                    }else {
                        getView().OnFqjdc3Success(response.body().getResults().getBody());
                        call.cancel();
                    }
                }
            }
            @Override
            public void onFailure(Call<XHDataBase<FqjdcMyBean4>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                // Retrofit routes both network errors and response-parsing errors here, so the
                // view cannot tell them apart from this message.
                getView().OnFqjdc3Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });

    }
}
