/*
 * Sends a single key as a JSON POST body through Biz1Api and reports the unwrapped response to an
 * FKyn2View. First a fastjson object is built and turned into an OkHttp RequestBody. Then the call
 * is enqueued, and the callback picks one of three view methods: success with the inner body, no
 * data with the HTTP status message, or failure with the shared net_tips string.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.iview.FKyn2View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FKyn2Presenter extends Presenter<FKyn2View> {
    public void getPresenter(String key) {
        // The body is a one-field JSON object. For example, key "abc" is serialized as
        // {"key":"abc"}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("key", key);
        // The body is labelled as UTF-8 JSON, and the object's string form is used as its content.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_kyn_xjz2(body)
                .enqueue(new Callback<XHDataBase<FtkBeanCom2<BjyyBeanYewu3>>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FtkBeanCom2<BjyyBeanYewu3>>> call, Response<XHDataBase<FtkBeanCom2<BjyyBeanYewu3>>> response) {
                        // Once hasView() is false, no view method is called for this response.
                        if (!hasView()) return;
                        // Non-2xx responses have no parsed body in Retrofit. They land here with
                        // the status reason phrase.
                        if (response.body() == null){
                            getView().OnFKyn2ViewNodata(response.message());
                            return;
                        }if (response.body().getResults().getBody() == null){
                            getView().OnFKyn2ViewNodata(response.message());
                            return;
                        }
                        getView().OnFKyn2ViewSuccess(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FtkBeanCom2<BjyyBeanYewu3>>> call, Throwable t) {
                        if (!hasView()) return;
                        // Every failure, whatever its cause, produces the same net_tips message
                        // for the view.
                        getView().OnFKyn2ViewFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
