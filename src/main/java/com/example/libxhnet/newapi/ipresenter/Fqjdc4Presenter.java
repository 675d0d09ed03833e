/*
 * Makes one request for Fqjdc4View: get_qjdc_my4 with keyValue, shareUserId and catalogKey,
 * reading an FqjdcMyBean4 reply. When a view is attached, a null body or null results body goes to
 * OnFqjdc4Nodata with the HTTP status message, and the results body goes to OnFqjdc4Success. A
 * transport failure goes to OnFqjdc4Fail with a shared network tip string.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean4;
import com.example.libxhnet.newapi.iview.Fqjdc4View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdc4Presenter extends Presenter<Fqjdc4View> {
    public void get1(String keyValue,String shareUserId, String catalogKey) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).
                get_qjdc_my4(keyValue,shareUserId, catalogKey).enqueue(new Callback<XHDataBase<FqjdcMyBean4>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdcMyBean4>> call, Response<XHDataBase<FqjdcMyBean4>> response) {
                // With no view attached the callback returns at once, so neither a view call nor
                // the cancel happens.
                if(!hasView())return;
                if(null==response.body()){
                    getView().OnFqjdc4Nodata(response.message());
                    return;
                }

                if(null==response.body().getResults().getBody()){
                    getView().OnFqjdc4Nodata(response.message());
                    return;
                }

                getView().OnFqjdc4Success(response.body().getResults().getBody());

                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdcMyBean4>> call, Throwable t) {
                if(!hasView())return;
                getView().OnFqjdc4Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
