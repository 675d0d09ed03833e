/*
 * Fetches detail data for the Fqjdctx5 screen by posting a JSON body of type, wordClassifyKey,
 * classifyCatalogRelationKey and order to get_qjdc_tx_tx_detail21, with times passed as a separate
 * argument. The asynchronous callback answers the attached view through one of three methods:
 * Nodata when there is no usable body, Success with the inner results body, or Fail with the
 * shared network tip on transport failure.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8;
import com.example.libxhnet.newapi.iview.Fqjdctx5View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdctx5Presenter extends Presenter<Fqjdctx5View> {

    public void get2(String times, String wordClassifyKey, String classifyCatalogRelationKey, String type, String extra, String order) {
        JSONObject object=new JSONObject();
        object.put("type",type);
        object.put("wordClassifyKey",wordClassifyKey);
        object.put("classifyCatalogRelationKey",classifyCatalogRelationKey);
        object.put("order",order);
        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json;charset=utf-8"),object.toString());
        // enqueue runs the call asynchronously, so get2 returns at once and the view hears back
        // later; each callback returns early unless hasView() is true.
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_qjdc_tx_tx_detail21(times,requestBody).enqueue(new Callback<XHDataBase<FqjdctxMyBean8>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdctxMyBean8>> call, Response<XHDataBase<FqjdctxMyBean8>> response) {
                if (!hasView()) {
                    return;
                }
                // Retrofit leaves body() null for non-2xx responses, so those come out as Nodata
                // carrying the HTTP status message.
                if (response.body() == null) {
                    getView().OnFqjdctx5Nodata(response.message());
                    return;
                }
                if (response.body().getResults().getBody()==null) {
                    getView().OnFqjdctx5Nodata(response.message());
                    return;
                }
                getView().OnFqjdctx5Success(response.body().getResults().getBody());
                call.cancel();
            }
            @Override
            public void onFailure(Call<XHDataBase<FqjdctxMyBean8>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }


                getView().OnFqjdctx5Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
