/*
 * Fetches a TikuBean5 payload from the comment/getQuestionNotes path through Biz1Api's mybiji1 and
 * reports it to an attached Ftiku11View. Success receives the payload, Nodata receives the HTTP
 * message when the body or payload is null, and Fail receives a shared tip text on failure.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Ftiku11View;
import com.example.libxhnet.oldapi.bean.TikuBean5;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ftiku11Presenter extends Presenter<Ftiku11View> {
    public void get(String data1, String data2) {
        // The address is plain concatenation of getBASE_URL and the path with no separator added,
        // so the base value decides whether the path starts a new segment; the two strings follow
        // it as arguments.
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).mybiji1(XHConfigKt.getBASE_URL() + "comment/getQuestionNotes", data1,data2).enqueue(new Callback<XHDataBase<TikuBean5>>() {
            @Override
            public void onResponse(retrofit2.Call<XHDataBase<TikuBean5>> call, Response<XHDataBase<TikuBean5>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    getView().OnFtiku11Nodata(response.message());
                    return;
                }
                if (response.body().getResults().getBody() == null) {
                    getView().OnFtiku11Nodata(response.message());
                    return;
                }
                getView().OnFtiku11Success(response.body().getResults().getBody());
                call.cancel();
            }

            @Override
            public void onFailure(retrofit2.Call<XHDataBase<TikuBean5>> call, Throwable t) {
                if (!hasView()) {
                    // Returning early when hasView is false means a reply arriving after the view
                    // detaches is discarded.
                    return;
                }
                getView().OnFtiku11Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
