/*
 * Fetches detail data by passing seven string arguments straight to Biz1Api's
 * get_qjdc_detail_common1, with no body built here, and forwards the result to Fqjdccom1View. The
 * callback ignores replies once the view is detached. A null body or null results body is reported
 * as no data with the HTTP status message, a present payload goes to OnFqjdccom1Success, and any
 * failure is mapped to the shared net_tips text.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean4;
import com.example.libxhnet.newapi.iview.Fqjdccom1View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdccom1Presenter extends Presenter<Fqjdccom1View> {
    /**
     * All seven parameters are Strings, so their order must match get_qjdc_detail_common1 exactly;
     * a swapped pair would still compile.
     */
    public void get1(String id,String wordClassifyKey,String classifyCatalogRelationKey,String day,String type,String order,String content){
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_qjdc_detail_common1(id,wordClassifyKey,classifyCatalogRelationKey,day,type,order,content).enqueue(new Callback<XHDataBase<FqjdcMyBean4>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdcMyBean4>> call, Response<XHDataBase<FqjdcMyBean4>> response) {
                if (!hasView()){
                    return;
                }
                // A null body covers non-2xx responses; only the success branch cancels the call
                // afterwards.
                if (response.body() == null){
                    getView().OnFqjdccom1Nodata(response.message());
                }else {
                    if (response.body().getResults().getBody() == null){
                        getView().OnFqjdccom1Nodata(response.message());
                    }else {
                        getView().OnFqjdccom1Success(response.body().getResults().getBody());
                        call.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdcMyBean4>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                getView().OnFqjdccom1Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
