/*
 * Loads detail data for the Fqjdctx6 screen by one of two routes: get1 passes the keys and order
 * as plain arguments to get_qjdc_tx_tx_detail22, while get2 posts them as a JSON body to
 * get_qjdc_tx_tx_detail2. Both decode the same FqjdctxMyBean8 envelope and report to the same
 * three view methods, where Nodata and Fail carry only a message. The caller's which value is
 * handed back on success only, letting one view run several requests and match each result to its
 * slot.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8;
import com.example.libxhnet.newapi.iview.Fqjdctx6View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdctx6Presenter extends Presenter<Fqjdctx6View> {

    /**
     * which is not sent to the server; the callback captures it and returns it unchanged with the
     * result.
     */
    public void get1(int which, String times, String wordClassifyKey, String classifyCatalogRelationKey, String order) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_qjdc_tx_tx_detail22(times,wordClassifyKey,classifyCatalogRelationKey,order).enqueue(new Callback<XHDataBase<FqjdctxMyBean8>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdctxMyBean8>> call, Response<XHDataBase<FqjdctxMyBean8>> response) {
                if (!hasView()) {
                    return;
                }
                // A null body, as Retrofit gives for non-2xx responses, and a null inner results
                // body below both map to Nodata with the HTTP status message.
                if (response.body() == null) {
                    getView().OnFqjdctx6Nodata(response.message());
                    return;
                }
                if (response.body().getResults().getBody()==null) {
                    getView().OnFqjdctx6Nodata(response.message());
                    return;
                }
                getView().OnFqjdctx6Success(which, response.body().getResults().getBody());
                call.cancel();
            }
            @Override
            public void onFailure(Call<XHDataBase<FqjdctxMyBean8>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }


                getView().OnFqjdctx6Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * The JSON body holds type, the two classification keys and order, while times travels as a
     * separate argument of the API call.
     */
    public void get2(int which, String times, String wordClassifyKey, String classifyCatalogRelationKey, String type, String extra, String order) {
        JSONObject object=new JSONObject();
        object.put("type",type);
        object.put("wordClassifyKey",wordClassifyKey);
        object.put("classifyCatalogRelationKey",classifyCatalogRelationKey);
        object.put("order",order);
        // The object is serialized with toString and sent with a UTF-8 JSON media type.
        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json;charset=utf-8"),object.toString());
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_qjdc_tx_tx_detail2(times,requestBody).enqueue(new Callback<XHDataBase<FqjdctxMyBean8>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdctxMyBean8>> call, Response<XHDataBase<FqjdctxMyBean8>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    getView().OnFqjdctx6Nodata(response.message());
                    return;
                }
                if (response.body().getResults().getBody()==null) {
                    getView().OnFqjdctx6Nodata(response.message());
                    return;
                }
                getView().OnFqjdctx6Success(which, response.body().getResults().getBody());
                call.cancel();
            }
            @Override
            public void onFailure(Call<XHDataBase<FqjdctxMyBean8>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }


                // Transport failures ignore the Throwable and show the shared net_tips text
                // instead of an error detail.
                getView().OnFqjdctx6Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
