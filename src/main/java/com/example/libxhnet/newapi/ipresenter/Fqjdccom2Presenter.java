/*
 * Serves five detail queries for Fqjdccom2View. Each takes a caller-supplied whichPage integer,
 * which the anonymous callback captures and hands back with every no-data and success result, so
 * one view can run several requests and tell the replies apart. Failure callbacks carry no
 * whichPage, only the net_tips text. get1 and get3 post a JSON body with id as a separate
 * argument, get2 and get4 pass plain string arguments, and get5 targets a URL built from the base
 * URL. Replies are typed as Object, FqjdcMyBean4, FqjdctxMyBean8 or FqjdcMyBean1 depending on the
 * endpoint, yet all go to OnFqjdccom2Success.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean4;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8;
import com.example.libxhnet.newapi.iview.Fqjdccom2View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class holds no state of its own; the only per-request context is the whichPage value each
 * callback closes over.
 */
public class Fqjdccom2Presenter extends Presenter<Fqjdccom2View> {
    /**
     * whichPage is never sent to the server. It only travels through the callback so the view can
     * match the reply to its request.
     */
    public void get1(int whichPage,String id, String wordClassifyKey, String classifyCatalogRelationKey, String step, String zyfzCanVisitSum,String order,String content){
        JSONObject jsonObject =new JSONObject();
        // The JSON key type is filled from zyfzCanVisitSum, and below flag is filled from step, so
        // these body keys differ from the parameter names. get3 builds the same six keys from
        // parameters that share their names.
        jsonObject.put("type",zyfzCanVisitSum);
        jsonObject.put("wordClassifyKey",wordClassifyKey);
        jsonObject.put("classifyCatalogRelationKey",classifyCatalogRelationKey);
        jsonObject.put("flag",step);
        jsonObject.put("order",order);
        jsonObject.put("content",content);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());

        // The reply type is XHDataBase<Object>, so the results body is forwarded without being
        // read as any specific bean.
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_qjdc_detail_common2(id,requestBody).enqueue(new Callback<XHDataBase<Object>>() {
            @Override
            public void onResponse(Call<XHDataBase<Object>> call, Response<XHDataBase<Object>> response) {
                if (!hasView()){
                    return;
                }
                if (response.body() == null){
                    getView().OnFqjdccom2Nodata(whichPage,response.message());
                }else {
                    if (response.body().getResults().getBody() == null){
                        // Here, as in get3, a missing results body reports the envelope's own
                        // getMsg() text. get2, get4 and get5 use the HTTP status message instead,
                        // and the null-body branch above still uses the status message too.
                        getView().OnFqjdccom2Nodata(whichPage,response.body().getResults().getMsg());
                    }else {
                        getView().OnFqjdccom2Success(whichPage,response.body().getResults().getBody());
                        call.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<Object>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                getView().OnFqjdccom2Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Every argument except whichPage is forwarded in declaration order as a separate parameter to
     * get_qjdc_detail_common3, and the reply is read as FqjdcMyBean4.
     */
    public void get2(int whichPage, String id, String wordClassifyKey, String classifyCatalogRelationKey, String wordLevel, String is_collect,String order,String content){
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_qjdc_detail_common3(id,wordClassifyKey,classifyCatalogRelationKey,wordLevel,is_collect,order,content).enqueue(new Callback<XHDataBase<FqjdcMyBean4>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdcMyBean4>> call, Response<XHDataBase<FqjdcMyBean4>> response) {
                if (!hasView()){
                    return;
                }
                if (response.body() == null){
                    getView().OnFqjdccom2Nodata(whichPage,response.message());
                }else {
                    if (response.body().getResults().getBody() == null){
                        getView().OnFqjdccom2Nodata(whichPage,response.message());
                    }else {
                        getView().OnFqjdccom2Success(whichPage,response.body().getResults().getBody());
                        call.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdcMyBean4>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                getView().OnFqjdccom2Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Same six-key body as get1, but type and flag come from parameters of the same name, and the
     * reply from get_qjdc_detail_common4 is read as FqjdctxMyBean8.
     */
    public void get3(int whichPage,String id, String wordClassifyKey, String classifyCatalogRelationKey, String flag, String type,String order,String content){
        JSONObject jsonObject =new JSONObject();
        jsonObject.put("type",type);
        jsonObject.put("wordClassifyKey",wordClassifyKey);
        jsonObject.put("classifyCatalogRelationKey",classifyCatalogRelationKey);
        jsonObject.put("flag",flag);
        jsonObject.put("order",order);
        jsonObject.put("content",content);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());

        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_qjdc_detail_common4(id,requestBody).enqueue(new Callback<XHDataBase<FqjdctxMyBean8>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdctxMyBean8>> call, Response<XHDataBase<FqjdctxMyBean8>> response) {
                if (!hasView()){
                    return;
                }
                if (response.body() == null){
                    getView().OnFqjdccom2Nodata(whichPage,response.message());
                }else {
                    if (response.body().getResults().getBody() == null){
                        // The envelope's getMsg() is the no-data reason here, matching get1.
                        getView().OnFqjdccom2Nodata(whichPage,response.body().getResults().getMsg());
                    }else {
                        getView().OnFqjdccom2Success(whichPage,response.body().getResults().getBody());
                        call.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdctxMyBean8>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                getView().OnFqjdccom2Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Takes bookKey instead of id and forwards eight strings, ending with extra and extraArg, to
     * get_qjdc_detail_common5; the reply is read as FqjdcMyBean1.
     */
    public void get4(int whichPage, String bookKey, String step, String zyfzCanVisitSum, String wordNum,String order,String content,String extra,String extraArg){
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_qjdc_detail_common5(bookKey,step,zyfzCanVisitSum,wordNum,order,content,extra,extraArg).enqueue(new Callback<XHDataBase<FqjdcMyBean1>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdcMyBean1>> call, Response<XHDataBase<FqjdcMyBean1>> response) {
                if (!hasView()){
                    return;
                }
                if (response.body() == null){
                    getView().OnFqjdccom2Nodata(whichPage,response.message());
                }else {
                    if (response.body().getResults().getBody() == null){
                        getView().OnFqjdccom2Nodata(whichPage,response.message());
                    }else {
                        getView().OnFqjdccom2Success(whichPage,response.body().getResults().getBody());
                        call.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdcMyBean1>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                getView().OnFqjdccom2Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    // id is not sent; the request always goes to the fixed collect-comment URL
    public void get5(int whichPage, String id, String key, String zyfzCanVisitSum, String step, String wordNum,String order,String content){
        // The path is appended without a separator, so the base URL must already end with a slash.
        // For a base ending in api/, the request goes to api/word/userCollectComment.
        String url = XHConfigKt.getBASE_URL() + "word/userCollectComment";
        // The built url comes first, followed by key, zyfzCanVisitSum, step, wordNum, order and
        // content in declaration order.
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_qjdc_detail_common6(url,key,zyfzCanVisitSum,step,wordNum,order,content).enqueue(new Callback<XHDataBase<FqjdcMyBean1>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdcMyBean1>> call, Response<XHDataBase<FqjdcMyBean1>> response) {
                if (!hasView()){
                    return;
                }
                if (response.body() == null){
                    getView().OnFqjdccom2Nodata(whichPage,response.message());
                }else {
                    if (response.body().getResults().getBody() == null){
                        getView().OnFqjdccom2Nodata(whichPage,response.message());
                    }else {
                        getView().OnFqjdccom2Success(whichPage,response.body().getResults().getBody());
                        call.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdcMyBean1>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                getView().OnFqjdccom2Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

}
