/*
 * Loads an FtkBeanCom2 of FqjdcBean1b1 for a code, course plan code and display type and reports
 * it to Fqjdc12View. Here which comes first in the parameter list, unlike in Fqjdc11Presenter, but
 * it is likewise not sent and is echoed to OnFqjdc12Success. An HTTP error reply, where Retrofit
 * leaves the body null, goes to OnFqjdc12Nodata with the status text, and any other reply forwards
 * its results body. A failed request goes to OnFqjdc12Fail with the shared network tip.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdcBean1b1;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.iview.Fqjdc12View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdc12Presenter extends Presenter<Fqjdc12View> {

    public void get1(int which,String code,String coursePlanCode,String displayType){
        Biz1Api api= Re.INSTANCE.build(Biz1Api.class,getIdentifier());
        final Call<XHDataBase<FtkBeanCom2<FqjdcBean1b1>>> call=api.get_qjdc_my12(code,coursePlanCode,displayType);
        call.enqueue(new Callback<XHDataBase<FtkBeanCom2<FqjdcBean1b1>>>() {
            @Override
            public void onResponse(Call<XHDataBase<FtkBeanCom2<FqjdcBean1b1>>> call, Response<XHDataBase<FtkBeanCom2<FqjdcBean1b1>>> response) {
                if(!hasView()){
                    return;
                }
                if(response.body()==null){
                    getView().OnFqjdc12Nodata(response.message());
                }else {
                    getView().OnFqjdc12Success(which,response.body().getResults().getBody());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FtkBeanCom2<FqjdcBean1b1>>> call, Throwable t) {
                if(!hasView()){
                    return;
                }
                getView().OnFqjdc12Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }


}
