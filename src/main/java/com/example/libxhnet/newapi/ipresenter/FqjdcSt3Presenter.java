/*
 * Builds JSON request bodies from string filters, posts them through Biz1Api's get_qjdc_tx1
 * endpoint and reports the outcome to the attached Fqjdcst3View. The three get methods differ only
 * in which keys go into the body, and they share identical callback logic. Each callback first
 * checks hasView(), so a view detached while the request was in flight receives nothing. A missing
 * body or missing results body then goes to OnFqjdcst3Nodata, a present payload to
 * OnFqjdcst3Success, and a transport or conversion failure to OnFqjdcst3Fail.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8;
import com.example.libxhnet.newapi.iview.Fqjdcst3View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class declares no fields; hasView(), getView() and getIdentifier() come from the Presenter
 * base, and each request's state lives only in its own anonymous callback.
 */
public class FqjdcSt3Presenter extends Presenter<Fqjdcst3View> {
    /**
     * This is the widest variant and puts nine keys in the body: the six of get3, plus xsPlate as
     * in get2, plus groupNum and listenForm. Each key is written under the same name as its
     * parameter.
     */
    public void get1(String type ,String setUpType, String isCollect, String wordClassifyKey, String bcTime, String order, String groupNum, String listenForm,String extra, String xsPlate){
        JSONObject jsonObject =new JSONObject();
        jsonObject.put("type",type);
        jsonObject.put("setUpType",setUpType);
        jsonObject.put("isCollect",isCollect);
        jsonObject.put("wordClassifyKey",wordClassifyKey);
        jsonObject.put("bcTime",bcTime);
        jsonObject.put("order",order);
        jsonObject.put("groupNum",groupNum);
        jsonObject.put("listenForm",listenForm);
        jsonObject.put("xsPlate",xsPlate);

        // RequestBody.create(MediaType, String) encodes the text with the charset named in the
        // media type, so non-ASCII filter values are sent as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());

        // enqueue is asynchronous: the callback runs later, possibly after the screen is gone,
        // which is why both callback methods begin with a hasView() check.
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_qjdc_tx1(requestBody).enqueue(new Callback<XHDataBase<FqjdctxMyBean8>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdctxMyBean8>> call, Response<XHDataBase<FqjdctxMyBean8>> response) {
                // When no view is attached the result is dropped, so getView() is never called on
                // a detached presenter.
                if (!hasView()){
                    return;
                }
                // Retrofit leaves body() null for non-2xx responses and for empty payloads; the
                // HTTP status message is then passed on as the no-data reason.
                if (response.body() == null){
                    getView().OnFqjdcst3Nodata(response.message());
                }else {
                    // The envelope parsed, but its results carried no body. This is also treated
                    // as no data, and the message still comes from the HTTP status line rather
                    // than from the envelope.
                    if (response.body().getResults().getBody() == null){
                        getView().OnFqjdcst3Nodata(response.message());
                    }else {
                        getView().OnFqjdcst3Success(response.body().getResults().getBody());
                        call.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdctxMyBean8>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                // Both network errors and response-conversion errors arrive here. The view gets
                // the shared net_tips text from BanbenUtils instead of the Throwable's message.
                getView().OnFqjdcst3Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Same flow as get1 without groupNum and listenForm, so the body has seven keys.
     */
    public void get2(String type ,String setUpType, String isCollect, String wordClassifyKey, String bcTime, String order, String xsPlate){
        JSONObject jsonObject =new JSONObject();
        jsonObject.put("type",type);
        jsonObject.put("setUpType",setUpType);
        jsonObject.put("isCollect",isCollect);
        jsonObject.put("wordClassifyKey",wordClassifyKey);
        jsonObject.put("bcTime",bcTime);
        jsonObject.put("order",order);
        jsonObject.put("xsPlate",xsPlate);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());

        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_qjdc_tx1(requestBody).enqueue(new Callback<XHDataBase<FqjdctxMyBean8>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdctxMyBean8>> call, Response<XHDataBase<FqjdctxMyBean8>> response) {
                if (!hasView()){
                    return;
                }
                if (response.body() == null){
                    getView().OnFqjdcst3Nodata(response.message());
                }else {
                    if (response.body().getResults().getBody() == null){
                        getView().OnFqjdcst3Nodata(response.message());
                    }else {
                        getView().OnFqjdcst3Success(response.body().getResults().getBody());
                        call.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdctxMyBean8>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                getView().OnFqjdcst3Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Same flow as get2 without xsPlate. The body holds only type, setUpType, isCollect,
     * wordClassifyKey, bcTime and order.
     */
    public void get3(String type ,String setUpType, String isCollect, String wordClassifyKey, String bcTime, String order){
        JSONObject jsonObject =new JSONObject();
        jsonObject.put("type",type);
        jsonObject.put("setUpType",setUpType);
        jsonObject.put("isCollect",isCollect);
        jsonObject.put("wordClassifyKey",wordClassifyKey);
        jsonObject.put("bcTime",bcTime);
        jsonObject.put("order",order);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());

        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_qjdc_tx1(requestBody).enqueue(new Callback<XHDataBase<FqjdctxMyBean8>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdctxMyBean8>> call, Response<XHDataBase<FqjdctxMyBean8>> response) {
                if (!hasView()){
                    return;
                }
                if (response.body() == null){
                    getView().OnFqjdcst3Nodata(response.message());
                }else {
                    if (response.body().getResults().getBody() == null){
                        getView().OnFqjdcst3Nodata(response.message());
                    }else {
                        getView().OnFqjdcst3Success(response.body().getResults().getBody());
                        call.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdctxMyBean8>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                getView().OnFqjdcst3Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
