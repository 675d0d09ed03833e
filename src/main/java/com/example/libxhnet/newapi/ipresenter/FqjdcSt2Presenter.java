/*
 * Fetches data for a user and a word classify key through get_qjdc_my6 and hands the
 * FqjdctxMyBean7 payload to a Fqjdcst2View. The callback ignores the reply once the view has
 * detached. It sends Nodata with the HTTP message when the envelope or payload is null, Success
 * with the payload otherwise, and Fail with the shared network tip when the transport fails.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean7;
import com.example.libxhnet.newapi.iview.Fqjdcst2View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FqjdcSt2Presenter extends Presenter<Fqjdcst2View> {
    public void get1(String appUserKey, String wordClassifyKey) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .get_qjdc_my6(appUserKey, wordClassifyKey)
                .enqueue(new Callback<XHDataBase<FqjdctxMyBean7>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FqjdctxMyBean7>> call, Response<XHDataBase<FqjdctxMyBean7>> response) {
                        if (!hasView())
                            return;
                        // A null envelope, for example from a non-2xx status, gives Nodata with
                        // the HTTP status message.
                        if (response.body() == null) {
                            getView().OnFqjdcst2Nodata(response.message());
                            return;
                        }
                        // A missing payload also reports the HTTP message and not the server's msg
                        // field.
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFqjdcst2Nodata(response.message());
                            return;
                        }
                        // The payload is passed on without further checks, and the call is
                        // cancelled only after Success runs.
                        getView().OnFqjdcst2Success(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FqjdctxMyBean7>> call, Throwable throwable) {
                        if (!hasView())
                            return;
                        getView().OnFqjdcst2Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();

                    }
                });
    }
}
