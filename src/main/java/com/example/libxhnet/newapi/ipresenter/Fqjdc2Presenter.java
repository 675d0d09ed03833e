/*
 * Makes one request for Fqjdc2View: get_qjdc_my2, filtered by searchType and gradeName. The reply
 * is unwrapped from the XHDataBase results to its body and sent to OnFqjdc2Success. A null at
 * either level goes to OnFqjdc2Nodata with the HTTP status message, and a transport failure goes
 * to OnFqjdc2Fail with a shared network tip string.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean3;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.iview.Fqjdc2View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdc2Presenter extends Presenter<Fqjdc2View> {

    public void get1(String searchType, String gradeName) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_qjdc_my2(searchType, gradeName).enqueue(new Callback<XHDataBase<FtkBeanCom2<FqjdcMyBean3>>>() {
            @Override
            public void onResponse(Call<XHDataBase<FtkBeanCom2<FqjdcMyBean3>>> call, Response<XHDataBase<FtkBeanCom2<FqjdcMyBean3>>> response) {
                // With no view attached, the callback returns at once, so neither a view call nor
                // the cancel below happens.
                if(!hasView())return;
                if(null==response.body()){
                    getView().OnFqjdc2Nodata(response.message());
                    return;
                }

                if(null==response.body().getResults().getBody()){
                    getView().OnFqjdc2Nodata(response.message());
                    return;
                }

                getView().OnFqjdc2Success(response.body().getResults().getBody());

                // Runs only after a successful delivery; the no-data branches return first.
                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<FtkBeanCom2<FqjdcMyBean3>>> call, Throwable t) {
                if(!hasView())return;
                getView().OnFqjdc2Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
