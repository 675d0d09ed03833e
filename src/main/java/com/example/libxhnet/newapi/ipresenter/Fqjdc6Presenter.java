/*
 * Posts a three-field JSON body to mybiji6 and reports through Fqjdc5View, the same view interface
 * Fqjdc5Presenter uses, so its replies land in the same OnFqjdc5 callbacks. A missing body reports
 * the HTTP status message, and a missing results body reports the message inside the results.
 * Success passes the HTTP status message rather than any payload.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Fqjdc5View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdc6Presenter extends Presenter<Fqjdc5View> {
    public void get1(String type, String wordClassifyKey, String key) {
        // The body holds the keys type, wordClassifyKey and key, and fastjson leaves out any key
        // whose value is null. The media type below makes OkHttp send the text as UTF-8.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("wordClassifyKey", wordClassifyKey);
        jsonObject.put("key", key);
        String jsonString = jsonObject.toString();
        MediaType jsonType = MediaType.parse("application/json;charset=utf-8");
        RequestBody jsonRequestBody = RequestBody.create(jsonType, jsonString);
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).mybiji6(jsonRequestBody).enqueue(new Callback<XHDataBase<Object>>() {
            @Override
            public void onResponse(Call<XHDataBase<Object>> call, Response<XHDataBase<Object>> response) {
                if(!hasView())return;
                if(null==response.body()){
                    getView().OnFqjdc5Nodata(response.message());
                    return;
                }
                if(null==response.body().getResults().getBody()){
                    getView().OnFqjdc5Nodata(response.body().getResults().getMsg());
                    return;
                }

                getView().OnFqjdc5Success(response.message());

                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<Object>> call, Throwable t) {
                if(!hasView())return;
                getView().OnFqjdc5Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
