/*
 * Asks the server for a CDN change through Biz1Api.getcnd1 and reports the outcome to a Fcdn1View.
 * It uses the same hasView guard, nodata path and network-tip failure path as the other
 * presenters.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Fcdn1View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fcnd1Presenter extends Presenter<Fcdn1View> {
    /**
     * The full URL is assembled at each call from getBASE_URL() and the fixed "common/changeCDN"
     * suffix.
     */
    public void getcnd1(String empty){
        Re.INSTANCE
                .build(Biz1Api.class,getIdentifier())
                .getcnd1(XHConfigKt.getBASE_URL()+"common/changeCDN")
                .enqueue(new Callback<XHDataBase<Object>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<Object>> call, Response<XHDataBase<Object>> response) {
                        if (!hasView()) return;
                        if (response.body() == null) {
                            getView().OnFcdnNodata(response.message());
                            return;
                        }
                        // The view receives getResults().getBody() as an untyped Object with no
                        // null check on it, so a null body field reaches OnFcdnSuccess as null.
                        getView().OnFcdnSuccess(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<Object>> call, Throwable t) {
                        if (!hasView()) return;
                        getView().OnFcdnFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
