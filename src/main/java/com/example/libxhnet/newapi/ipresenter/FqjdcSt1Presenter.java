/*
 * Fetches data for a user and a word classify key through get_qjdc_my5 and hands it to a
 * Fqjdcst1View; the payload is an FtkBeanCom2 parameterised by FqjdctxMyBean6. The callback drops
 * the reply if no view is attached. It reports Nodata with the HTTP message when the envelope or
 * payload is null, Success with the wrapper otherwise, and Fail with the shared network tip on a
 * transport error.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean6;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.iview.Fqjdcst1View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FqjdcSt1Presenter extends Presenter<Fqjdcst1View> {
    public void get1(String appUserKey, String wordClassifyKey) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .get_qjdc_my5(appUserKey, wordClassifyKey)
                .enqueue(new Callback<XHDataBase<FtkBeanCom2<FqjdctxMyBean6>>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FtkBeanCom2<FqjdctxMyBean6>>> call, Response<XHDataBase<FtkBeanCom2<FqjdctxMyBean6>>> response) {
                        if (!hasView())
                            return;
                        // A null envelope, such as from a non-2xx status, reports the HTTP status
                        // message.
                        if (response.body() == null) {
                            getView().OnFqjdcst1Nodata(response.message());
                            return;
                        }
                        // Only the payload reference is checked; the wrapper's contents are not
                        // inspected, so any non-null wrapper is passed to Success.
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFqjdcst1Nodata(response.message());
                            return;
                        }
                        // The wrapper is passed on as it came, and any unwrapping is left to the
                        // view.
                        getView().OnFqjdcst1Success(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FtkBeanCom2<FqjdctxMyBean6>>> call, Throwable throwable) {
                        if (!hasView())
                            return;
                        getView().OnFqjdcst1Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();

                    }
                });
    }
}
