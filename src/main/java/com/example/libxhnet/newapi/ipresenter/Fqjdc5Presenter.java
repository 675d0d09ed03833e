/*
 * Sends two requests for Fqjdc5View. get1 posts a JSON body, built here from three fields, to
 * mybiji5, and its reply is typed as a plain Object. get2 passes two keys to get_qjdc_csxz2 and
 * hands the unwrapped FqjdcBean1 results body to the view. Unlike Fqjdc1 through Fqjdc4, a null
 * results body here reports the message carried inside the results rather than the HTTP status
 * message.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdcBean1;
import com.example.libxhnet.newapi.iview.Fqjdc5View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdc5Presenter extends Presenter<Fqjdc5View> {
    public void get1(String flag, String wordClassifyKey, String catalogRelationKey) {
        // fastjson's JSONObject leaves out null values when it is turned into text, so a null
        // argument drops its key from the body instead of sending null. With flag "1" and keys "a"
        // and "b", the body holds "flag":"1", "wordClassifyKey":"a" and "catalogRelationKey":"b".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("flag", flag);
        jsonObject.put("wordClassifyKey", wordClassifyKey);
        jsonObject.put("catalogRelationKey", catalogRelationKey);
        String jsonString = jsonObject.toString();
        // Declaring UTF-8 in the media type makes OkHttp encode the string as UTF-8 bytes.
        MediaType jsonType = MediaType.parse("application/json;charset=utf-8");
        RequestBody jsonRequestBody = RequestBody.create(jsonType, jsonString);
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).mybiji5(jsonRequestBody).enqueue(new Callback<XHDataBase<Object>>() {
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

                // The Object reply has no typed payload to pass on, so success delivers the HTTP
                // status message, for example "OK" for a 200.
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

    public void get2(String wordClassifyKey, String catalogRelationKey) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_qjdc_csxz2(wordClassifyKey,catalogRelationKey).enqueue(new Callback<XHDataBase<FqjdcBean1>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdcBean1>> call, Response<XHDataBase<FqjdcBean1>> response) {
                if(!hasView())return;
                if(null==response.body()){
                    getView().OnFqjdc5Nodata(response.message());
                    return;
                }
                if(null==response.body().getResults().getBody()){
                    getView().OnFqjdc5Nodata(response.body().getResults().getMsg());
                    return;
                }

                getView().OnFqjdc5Success(response.body().getResults().getBody());

                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdcBean1>> call, Throwable t) {
                if(!hasView())return;
                getView().OnFqjdc5Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
