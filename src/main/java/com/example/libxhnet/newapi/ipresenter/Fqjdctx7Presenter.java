/*
 * Loads data for the Fqjdctx7 screen from two endpoints that share one view. get2 calls
 * get_qjdc_tx_tx_detail231 and decodes a FqjdctxMyBean8 envelope, while get1 posts a JSON body to
 * get_qjdc_tx_tx_detail3 and decodes a FtkBean61 envelope. Both pass their inner results body to
 * OnFqjdctx7Success, so the view has to accept either type, and both use the same Nodata and Fail
 * methods.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8;
import com.example.libxhnet.newapi.ibean.FtkBean61;
import com.example.libxhnet.newapi.iview.Fqjdctx7View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdctx7Presenter extends Presenter<Fqjdctx7View> {

    public void get2(String times, String extra) {
        // The endpoint is called without arguments, and the reply is handled asynchronously once
        // enqueue completes.
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_qjdc_tx_tx_detail231().enqueue(new Callback<XHDataBase<FqjdctxMyBean8>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdctxMyBean8>> call, Response<XHDataBase<FqjdctxMyBean8>> response) {
                if (!hasView()) {
                    return;
                }
                // A null body, as for a non-2xx response, or a null inner body both end in Nodata
                // with the HTTP message.
                if (response.body() == null) {
                    getView().OnFqjdctx7Nodata(response.message());
                    return;
                }
                if (response.body().getResults().getBody()==null) {
                    getView().OnFqjdctx7Nodata(response.message());
                    return;
                }
                getView().OnFqjdctx7Success(response.body().getResults().getBody());
                call.cancel();
            }
            @Override
            public void onFailure(Call<XHDataBase<FqjdctxMyBean8>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }


                getView().OnFqjdctx7Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    public void get1(String times, String wordClassifyKey, String classifyCatalogRelationKey) {
        JSONObject object=new JSONObject();
        // The request body holds a single field, listenForm, taken from times.
        object.put("listenForm",times);
        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json;charset=utf-8"),object.toString());
        // This call decodes FtkBean61 rather than FqjdctxMyBean8, yet reports through the same
        // view methods as get2.
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_qjdc_tx_tx_detail3(requestBody).enqueue(new Callback<XHDataBase<FtkBean61>>() {
            @Override
            public void onResponse(Call<XHDataBase<FtkBean61>> call, Response<XHDataBase<FtkBean61>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    getView().OnFqjdctx7Nodata(response.message());
                    return;
                }
                if (response.body().getResults().getBody()==null) {
                    getView().OnFqjdctx7Nodata(response.message());
                    return;
                }
                getView().OnFqjdctx7Success(response.body().getResults().getBody());
                call.cancel();
            }
            @Override
            public void onFailure(Call<XHDataBase<FtkBean61>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }


                // On transport failure the Throwable is dropped and the view gets the shared
                // net_tips text.
                getView().OnFqjdctx7Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
