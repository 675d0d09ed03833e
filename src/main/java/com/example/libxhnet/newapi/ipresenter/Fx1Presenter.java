/*
 * Fetches paged Fxx1Bean lists for an Fx1View through two Biz1Api endpoints. Each method posts a
 * JSON body holding the page number and page size, enqueues the call asynchronously, and routes
 * the outcome to one of the view's three callbacks: success with the data wrapper, no-data with a
 * message, or failure with a fixed network tip. Both methods report through the same OnFx1
 * callbacks, so a view that starts both cannot tell which request a result came from. Results that
 * arrive after the view is gone are dropped.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHResults2;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.iview.Fx1View;
import com.example.libxhnet.oldapi.bean.Fxx1Bean;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fx1Presenter extends Presenter<Fx1View>{



    /**
     * Posts a page request to getfxx1; for example current=1, size=20 sends a body with the fields
     * current 1 and size 20, and the result comes back later on the view, not as a return value.
     */
    public void get1(int current,int size){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current",current);
        jsonObject.put("size",size);
        // The body is sent as raw JSON with an explicit UTF-8 content type rather than as form
        // fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .getfxx1(requestBody)
                .enqueue(new Callback<XHResults2<FtkBeanCom2<Fxx1Bean>>>() {
                    @Override
                    public void onResponse(Call<XHResults2<FtkBeanCom2<Fxx1Bean>>> call, Response<XHResults2<FtkBeanCom2<Fxx1Bean>>> response) {
                        if (!hasView()) {
                            return; //被释放了
                        }
                        // Retrofit leaves body null for non-2xx status codes, so the view gets the
                        // HTTP reason phrase instead of a server message.
                        if(null==response.body()){
                            getView().OnFx1Nodata(response.message());
                            return;
                        }
                        // A parsed envelope with null data is treated as "nothing to show" and
                        // passes the server's own msg to the view.
                        if(null==response.body().getData()){
                            getView().OnFx1Nodata(response.body().getMsg());
                            return;
                        }
                        // Only a response with both a body and non-null data reaches the success
                        // callback.
                        getView().OnFx1Success(response.body().getData());
                        call.cancel();
                    }
                    @Override
                    public void onFailure(Call<XHResults2<FtkBeanCom2<Fxx1Bean>>> call, Throwable t) {
                        if (!hasView()) {
                            return; //被释放了
                        }
                        // The Throwable is not passed on; the view always gets the same shared
                        // network tip, whatever the cause.
                        getView().OnFx1Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * Same flow as get1 but calls getfxx2; results still go to the OnFx1 callbacks, with identical
     * null-body and null-data handling.
     */
    public void get2(int current,int size){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current",current);
        jsonObject.put("size",size);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .getfxx2(requestBody)
                .enqueue(new Callback<XHResults2<FtkBeanCom2<Fxx1Bean>>>() {
                    @Override
                    public void onResponse(Call<XHResults2<FtkBeanCom2<Fxx1Bean>>> call, Response<XHResults2<FtkBeanCom2<Fxx1Bean>>> response) {
                        if (!hasView()) {
                            return; //被释放了
                        }
                        if(null==response.body()){
                            getView().OnFx1Nodata(response.message());
                            return;
                        }
                        if(null==response.body().getData()){
                            getView().OnFx1Nodata(response.body().getMsg());
                            return;
                        }
                        getView().OnFx1Success(response.body().getData());
                        call.cancel();
                    }
                    @Override
                    public void onFailure(Call<XHResults2<FtkBeanCom2<Fxx1Bean>>> call, Throwable t) {
                        if (!hasView()) {
                            return; //被释放了
                        }
                        getView().OnFx1Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });

    }


}
