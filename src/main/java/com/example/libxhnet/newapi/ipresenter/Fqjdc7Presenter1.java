/*
 * Sends an edit of a user word plan, made of a user key, a plan key and a word count string, to
 * Biz1Api.editUserWordPlan and reports the result to a Fqjdc7View. The callback drops the reply
 * when no view is attached. It sends Nodata with the HTTP message when the envelope or its body is
 * null, Success with the FqjdcBean2b1 body otherwise, and Fail with the shared network tip on a
 * transport failure.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdcBean2b1;
import com.example.libxhnet.newapi.iview.Fqjdc7View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdc7Presenter1 extends Presenter<Fqjdc7View> {
    /**
     * numberWord is passed on as a string unchanged; this method does no parsing or range check on
     * it.
     */
    public void get1(String userKey, String planKey, String numberWord) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .editUserWordPlan(userKey, planKey, numberWord)
                .enqueue(new Callback<XHDataBase<FqjdcBean2b1>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FqjdcBean2b1>> call, Response<XHDataBase<FqjdcBean2b1>> response) {
                        if (!hasView())
                            return;
                        if (response.body() == null) {
                            getView().OnFqjdc7Nodata(response.message());
                            return;
                        }
                        // A missing payload is handled like a missing envelope: both report the
                        // HTTP status message, not the server's msg.
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFqjdc7Nodata(response.message());
                            return;
                        }
                        getView().OnFqjdc7Success(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FqjdcBean2b1>> call, Throwable throwable) {
                        if (!hasView())
                            return;
                        getView().OnFqjdc7Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();

                    }
                });
    }
}
