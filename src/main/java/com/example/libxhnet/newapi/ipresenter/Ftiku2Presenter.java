/*
 * Requests data for an Ftiku2View from Biz1Api's gettiku2 with only a token. It forwards the
 * results' body, the no-data message, or a network tip to the view's three callbacks.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Ftiku2View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ftiku2Presenter extends Presenter<Ftiku2View> {
    public void gettiku(String token){
        Call<XHDataBase<Object>> call = Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .gettiku2(token);
        call.enqueue(new Callback<XHDataBase<Object>>() {
            @Override
            public void onResponse(Call<XHDataBase<Object>> call, Response<XHDataBase<Object>> response) {
                if (!hasView()) return;
                // Only a null body, as Retrofit gives for non-2xx replies, is treated as no data.
                if (response.body()==null){
                    getView().OnFtiku2Nodata(response.message());
                    return;
                }
                // The body is forwarded untyped as Object with no null check, so a null body value
                // still reaches OnFtiku2Success.
                getView().OnFtiku2Success(response.body().getResults().getBody());
                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<Object>> call, Throwable t) {
                if (!hasView()) return;
                getView().OnFtiku2Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
