/*
 * Requests the data for one assembly name through Biz1Api and sends the unwrapped result to an
 * FKyn1View. There are three outcomes: the success callback gets the inner body of the XHDataBase
 * envelope, the no-data callback gets the HTTP status message, and the failure callback gets the
 * shared net_tips string.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ibean.KynBean1;
import com.example.libxhnet.newapi.iview.FKyn1View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FKyn1Presenter extends Presenter<FKyn1View> {
    public void getPresenter(String assemblyName) {
        // assemblyName is passed straight to get_kyn_xjz. How it is placed in the request is
        // decided by the Biz1Api declaration, not here.
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_kyn_xjz(assemblyName)
                .enqueue(new Callback<XHDataBase<FtkBeanCom2<KynBean1>>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FtkBeanCom2<KynBean1>>> call, Response<XHDataBase<FtkBeanCom2<KynBean1>>> response) {
                        // The rest of the callback is skipped once hasView() reports false.
                        if (!hasView()) return;
                        // For an unsuccessful HTTP status Retrofit gives a null body. The reason
                        // phrase from response.message() is then what the view sees.
                        if (response.body() == null){
                            getView().OnFKyn1ViewNodata(response.message());
                            return;
                        }if (response.body().getResults().getBody() == null){
                            getView().OnFKyn1ViewNodata(response.message());
                            return;
                        }
                        // Only a non-null inner body reaches the success callback.
                        getView().OnFKyn1ViewSuccess(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FtkBeanCom2<KynBean1>>> call, Throwable t) {
                        if (!hasView()) return;
                        // The failure detail in t is not passed on; the view only gets the shared
                        // tip text.
                        getView().OnFKyn1ViewFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
