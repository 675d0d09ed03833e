/*
 * Asks Biz1Api's gettiku3 endpoint for data using the token alone. It passes the untyped result
 * body to an Ftiku3View, or a no-data or network-tip message when the call yields no body.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Ftiku3View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ftiku3Presenter extends Presenter<Ftiku3View> {
    public void gettiku(String token){
        Call<XHDataBase<Object>> call = Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .gettiku3(token);
        call.enqueue(new Callback<XHDataBase<Object>>() {
            @Override
            public void onResponse(Call<XHDataBase<Object>> call, Response<XHDataBase<Object>> response) {
                if (!hasView()) return;
                // A missing body, which Retrofit returns for non-2xx status codes, sends the HTTP
                // status message to OnFtiku3Nodata.
                if (response.body()==null){
                    getView().OnFtiku3Nodata(response.message());
                    return;
                }
                getView().OnFtiku3Success(response.body().getResults().getBody());
                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<Object>> call, Throwable t) {
                if (!hasView()) return;
                getView().OnFtiku3Fail(BanbenUtils.getInstance().net_tips);
                // cancel follows the view call on both the success and failure paths.
                call.cancel();
            }
        });
    }
}
