/*
 * Requests lessons filtered by type and key and hands the wrapped result, an FtkBeanCom2 of
 * Lesson, to the attached Flesson1View. The reply is dropped once no view is attached; otherwise
 * an HTTP error or an empty results body goes to OnFlesson1Nodata with the HTTP status text, and a
 * payload goes to OnFlesson1Success.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.iview.Flesson1View;
import com.example.libxhnet.oldapi.bean.Lesson;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Flesson1Presenter extends Presenter<Flesson1View> {

    public void get1(String type,String key){
        Biz1Api api= Re.INSTANCE.build(Biz1Api.class,getIdentifier());
        final Call<XHDataBase<FtkBeanCom2<Lesson>>> call=api.get_lesson1(type,key);
        call.enqueue(new Callback<XHDataBase<FtkBeanCom2<Lesson>>>() {
            @Override
            public void onResponse(Call<XHDataBase<FtkBeanCom2<Lesson>>> call, Response<XHDataBase<FtkBeanCom2<Lesson>>> response) {
                if(!hasView()){
                    return;
                }
                if(response.body()==null){
                    getView().OnFlesson1Nodata(response.message());
                }else if(response.body().getResults().getBody()==null){
                    getView().OnFlesson1Nodata(response.message());
                }else {
                    getView().OnFlesson1Success(response.body().getResults().getBody());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FtkBeanCom2<Lesson>>> call, Throwable t) {
                if(!hasView()){
                    return;
                }
                // Fail stays separate from Nodata, so the view can tell a request that never got a
                // reply from a reply with nothing in it.
                getView().OnFlesson1Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
