/*
 * Loads list data for one screen through four Biz1Api endpoints and reports each outcome to the
 * attached Findex1f6View. get passes its filters as plain call arguments, while post, post2 and
 * get11 first pack theirs into a JSON request body. Every method enqueues its call asynchronously,
 * and its callback chooses one of three view methods: Nodata when the reply carries no usable
 * payload, Success with the payload, and Fail with a shared network tip when the request itself
 * fails. All four report into the same OnFindex1f6Success, so the view receives different payload
 * types there (a BookList list, FtkBeanCom2 pages or an FNBean1).
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.XHResults2;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FNBean1;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.iview.Findex1f6View;
import com.example.libxhnet.oldapi.bean.BookList;
import com.example.libxhnet.oldapi.bean.BookList2;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Findex1f6Presenter extends Presenter<Findex1f6View> {

    public void get(String type,String key,String sort,String province,int current,int size){
        // The service is built fresh on each call from Re with this presenter's identifier;
        // nothing is kept between requests, so each call gets its own Call object.
        Biz1Api api= Re.INSTANCE.build(Biz1Api.class,getIdentifier());
        final Call<XHDataBase<List<BookList>>> call=api.get_shouye1_f6(type,key,sort,province,current,size);
        // enqueue returns at once; the reply arrives later in onResponse or onFailure, and by then
        // the view may already be detached.
        call.enqueue(new Callback<XHDataBase<List<BookList>>>() {
            @Override
            public void onResponse(Call<XHDataBase<List<BookList>>> call, Response<XHDataBase<List<BookList>>> response) {
                // A reply that arrives after the view is gone is dropped, so no view method runs
                // without an attached view.
                if(!hasView()){
                    return;
                }
                // Retrofit leaves body() null for non-2xx replies, so a 404, for example, ends
                // here with message() "Not Found" passed to the view as the no-data text.
                if(response.body()==null){
                    getView().OnFindex1f6Nodata(response.message());
                }else if(response.body().getResults().getBody()==null){
                    getView().OnFindex1f6Nodata(response.message());
                }else {
                    // Only null is checked, so an empty list still counts as success and reaches
                    // the view.
                    getView().OnFindex1f6Success(response.body().getResults().getBody());
                    // The call has already completed when this runs, so cancel does not take back
                    // the data just delivered.
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<List<BookList>>> call, Throwable t) {
                if(!hasView()){
                    return;
                }
                // The Throwable is not passed on; whatever the cause (timeout, no connection,
                // unparseable reply), the view gets the same network tip text from BanbenUtils.
                getView().OnFindex1f6Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    public void post(String categoryKey,int current,int size){
        // Builds the JSON payload with fastjson; for example, post("k",2,10) sends an object with
        // categoryKey "k", current 2 and size 10 as application/json in UTF-8.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("categoryKey",categoryKey);
        jsonObject.put("current",current);
        jsonObject.put("size",size);
        RequestBody body= RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        Biz1Api api= Re.INSTANCE.build(Biz1Api.class,getIdentifier());
        final Call<XHResults2<FtkBeanCom2<BookList>>> call=api.get_shouye1_f61(body);
        call.enqueue(new Callback<XHResults2<FtkBeanCom2<BookList>>>() {
            @Override
            public void onResponse(Call<XHResults2<FtkBeanCom2<BookList>>> call, Response<XHResults2<FtkBeanCom2<BookList>>> response) {
                if(!hasView()){
                    return;
                }
                if(response.body()==null){
                    getView().OnFindex1f6Nodata(response.message());
                }else if(response.body().getData()==null){
                    getView().OnFindex1f6Nodata(response.message());
                }else {
                    getView().OnFindex1f6Success(response.body().getData());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<XHResults2<FtkBeanCom2<BookList>>> call, Throwable t) {
                if(!hasView()){
                    return;
                }
                getView().OnFindex1f6Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }



    public void post2(String type,String keyword,int current,int size){
        // Same pattern as post but with type and keyword fields, and the reply is a single FNBean1
        // rather than a page of BookList items.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("type",type);
        jsonObject.put("keyword",keyword);
        jsonObject.put("current",current);
        jsonObject.put("size",size);
        RequestBody body= RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        Biz1Api api= Re.INSTANCE.build(Biz1Api.class,getIdentifier());
        final Call<XHResults2<FNBean1>> call=api.get_shouye1_f62(body);
        call.enqueue(new Callback<XHResults2<FNBean1>>() {
            @Override
            public void onResponse(Call<XHResults2<FNBean1>> call, Response<XHResults2<FNBean1>> response) {
                if(!hasView()){
                    return;
                }
                if(response.body()==null){
                    getView().OnFindex1f6Nodata(response.message());
                }else if(response.body().getData()==null){
                    getView().OnFindex1f6Nodata(response.message());
                }else {
                    getView().OnFindex1f6Success(response.body().getData());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<XHResults2<FNBean1>> call, Throwable t) {
                if(!hasView()){
                    return;
                }
                getView().OnFindex1f6Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    public void get11(String type,int current,int size){
        // Sends type with paging only, with no keyword; the reply is a page of BookList2 items
        // rather than BookList.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("type",type);
        jsonObject.put("current",current);
        jsonObject.put("size",size);
        RequestBody body= RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        Biz1Api api= Re.INSTANCE.build(Biz1Api.class,getIdentifier());
        final Call<XHResults2<FtkBeanCom2<BookList2>>> call=api.getfx11(body);
        call.enqueue(new Callback<XHResults2<FtkBeanCom2<BookList2>>>() {
            @Override
            public void onResponse(Call<XHResults2<FtkBeanCom2<BookList2>>> call, Response<XHResults2<FtkBeanCom2<BookList2>>> response) {
                if(!hasView()){
                    return;
                }
                if(response.body()==null){
                    getView().OnFindex1f6Nodata(response.message());
                }else if(response.body().getData()==null){
                    // Unlike the other three methods, a 2xx reply without data passes the server's
                    // own msg, because the HTTP status text of a 2xx reply would only be something
                    // like "OK".
                    getView().OnFindex1f6Nodata(response.body().getMsg());
                }else {
                    getView().OnFindex1f6Success(response.body().getData());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<XHResults2<FtkBeanCom2<BookList2>>> call, Throwable t) {
                if(!hasView()){
                    return;
                }
                getView().OnFindex1f6Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
