/*
 * Calls the get_qjdc_csxz7 endpoint of Biz1Api in three overloaded forms and routes the reply to
 * Fqjdc10View. The int which chooses how the reply is used: for some values the view only gets a
 * marker back (null, the day string or a list position), sometimes after a toast of the server
 * message, while other values pass the envelope's results body through. The first form sends code
 * and day as call arguments; the other two put day under "key" together with type in a JSON body.
 * In all three a failed request ends in OnFqjdc10Fail with the shared network tip.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdcBean4;
import com.example.libxhnet.newapi.iview.Fqjdc10View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdc10Presenter extends Presenter<Fqjdc10View> {

    public void get1(String code,int which,String day){
        Biz1Api api= Re.INSTANCE.build(Biz1Api.class,getIdentifier());
        // This overload uses the argument form of get_qjdc_csxz7, with code and day passed
        // directly and no JSON body.
        final Call<XHDataBase<FqjdcBean4>> call=api.get_qjdc_csxz7(code,day);
        call.enqueue(new Callback<XHDataBase<FqjdcBean4>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdcBean4>> call, Response<XHDataBase<FqjdcBean4>> response) {
                if(!hasView()){
                    return;
                }
                if(which==1){         // 只提示服务端消息，不带数据回调
                    if(response.body()!=null){
                        ToastUtils.showLong(response.body().getResults().getMsg());
                    }
                    // The null payload together with which lets the view tell this acknowledgement
                    // apart from a data reply.
                    getView().OnFqjdc10Success(which,null);
                }else {
                    // For other which values only a missing HTTP body counts as no data; the
                    // results body is forwarded without its own null check, so OnFqjdc10Success
                    // may receive null.
                    if(response.body()==null){
                        getView().OnFqjdc10Nodata(response.message());
                    }else {
                        getView().OnFqjdc10Success(which,response.body().getResults().getBody());
                        call.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdcBean4>> call, Throwable t) {
                if(!hasView()){
                    return;
                }
                getView().OnFqjdc10Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }


    /**
     * @param which     1 或 3 时直接把 day 回调给界面
     */
    public void get1(String code,int which,String day,String type){
        JSONObject jsonObject=new JSONObject();
        // day travels under the JSON field "key", not "day"; for example, day "d1" with type "t"
        // sends key "d1" and type "t".
        jsonObject.put("key",day);
        jsonObject.put("type",type);
        RequestBody body= RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        Biz1Api api= Re.INSTANCE.build(Biz1Api.class,getIdentifier());
        final Call<XHDataBase<FqjdcBean4>> call=api.get_qjdc_csxz7(code,body);
        call.enqueue(new Callback<XHDataBase<FqjdcBean4>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdcBean4>> call, Response<XHDataBase<FqjdcBean4>> response) {
                if(!hasView()){
                    return;
                }
                // For which 1 or 3 the reply content is ignored and the view gets back the day it
                // asked with, even when the HTTP reply had no body.
                if(which==1||which==3){
                    getView().OnFqjdc10Success(which,day);
                }else {
                    if(response.body()==null){
                        getView().OnFqjdc10Nodata(response.message());
                    }else {
                        getView().OnFqjdc10Success(which,response.body().getResults().getBody());
                        call.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdcBean4>> call, Throwable t) {
                if(!hasView()){
                    return;
                }
                getView().OnFqjdc10Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }



    /**
     * @param which     2 时提示服务端消息并回调 position
     * @param position  位置
     */
    public void get1(String code,int which,String day,String type,int position){
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("key",day);
        jsonObject.put("type",type);
        RequestBody body= RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        Biz1Api api= Re.INSTANCE.build(Biz1Api.class,getIdentifier());
        final Call<XHDataBase<FqjdcBean4>> call=api.get_qjdc_csxz7(code,body);
        call.enqueue(new Callback<XHDataBase<FqjdcBean4>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdcBean4>> call, Response<XHDataBase<FqjdcBean4>> response) {
                if(!hasView()){
                    return;
                }
                // For which 2 the server message is toasted when a body exists, and the view gets
                // back the position passed in; the results body is not read.
                if(which==2){
                    if(response.body()!=null){
                        ToastUtils.showLong(response.body().getResults().getMsg());
                    }
                    getView().OnFqjdc10Success(which,position);
                }else {
                    if(response.body()==null){
                        getView().OnFqjdc10Nodata(response.message());
                    }else {
                        getView().OnFqjdc10Success(which,response.body().getResults().getBody());
                        call.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdcBean4>> call, Throwable t) {
                if(!hasView()){
                    return;
                }
                getView().OnFqjdc10Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }


}
