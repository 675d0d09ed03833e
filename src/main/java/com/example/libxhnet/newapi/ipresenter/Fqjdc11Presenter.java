/*
 * Fetches an FqjdcBean4 for a code, course plan code and display type through get_qjdc_csxz8 and
 * passes it to Fqjdc11View. The which argument is not sent to the server; it only travels back
 * with OnFqjdc11Success, so the view can match the reply to its request. Only a missing HTTP body
 * counts as no data, and the results body is forwarded unchecked. A failed request yields
 * OnFqjdc11Fail with the shared network tip.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdcBean4;
import com.example.libxhnet.newapi.iview.Fqjdc11View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdc11Presenter extends Presenter<Fqjdc11View> {

    public void get1(String code,int which,String coursePlanCode,String  displayType){
        Biz1Api api= Re.INSTANCE.build(Biz1Api.class,getIdentifier());
        final Call<XHDataBase<FqjdcBean4>> call=api.get_qjdc_csxz8(code,coursePlanCode,displayType);
        call.enqueue(new Callback<XHDataBase<FqjdcBean4>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdcBean4>> call, Response<XHDataBase<FqjdcBean4>> response) {
                if(!hasView()){
                    return;
                }
                if(response.body()==null){
                    getView().OnFqjdc11Nodata(response.message());
                }else {
                    getView().OnFqjdc11Success(which,response.body().getResults().getBody());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdcBean4>> call, Throwable t) {
                if(!hasView()){
                    return;
                }
                getView().OnFqjdc11Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

}
