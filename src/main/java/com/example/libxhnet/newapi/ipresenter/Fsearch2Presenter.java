/*
 * Sends one search request to Biz1Api and reports the result to an attached Fsearch2View. Success
 * receives the LiveShopping payload, Nodata receives the response message when the body or payload
 * is null, and Fail receives a shared tip text when the request fails.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Fsearch2View;
import com.example.libxhnet.oldapi.bean.LiveShopping;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fsearch2Presenter extends Presenter<Fsearch2View> {
    public void get(String data1, String data2, String data3, final int which) {
        // data2 and data3 are turned into text by concatenation, so a null argument is sent as the
        // string "null".
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_search12(data1, ""+data2, ""+data3).enqueue(new Callback<XHDataBase<LiveShopping>>() {
            @Override
            public void onResponse(retrofit2.Call<XHDataBase<LiveShopping>> call, Response<XHDataBase<LiveShopping>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    getView().OnFsearch2Nodata(response.message());
                    return;
                }
                // This check runs only after the body check because getResults is read from the
                // body; swapping the two would dereference a null body.
                if (response.body().getResults().getBody() == null) {
                    getView().OnFsearch2Nodata(response.message());
                    return;
                }
                getView().OnFsearch2Success(response.body().getResults().getBody());
                call.cancel();
            }

            @Override
            public void onFailure(retrofit2.Call<XHDataBase<LiveShopping>> call, Throwable t) {
                // Every callback returns early when hasView is false, so nothing reaches a
                // detached view.
                if (!hasView()) {
                    return;
                }
                getView().OnFsearch2Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
