/*
 * Posts a state value and a qrid to Biz1Api's get_study3 endpoint and reports the outcome to an
 * attached Fsm1View. The state number travels to the server as text inside a JSON body. It is also
 * handed back to the view with the result, so the view knows which state the reply belongs to.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Fsm1View;
import com.example.libxhnet.oldapi.bean.StudyBean3;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fsm1Presenter extends Presenter<Fsm1View> {
    public void get1(final String data1, final int state, final String data2) {
        JSONObject mJsonObject = new JSONObject();
        //第一个参数是传递名称，第二个参数是传递值
        mJsonObject.put("state", state+"");
        mJsonObject.put("qrid", data2);
        //新建一个RequestBody获取要传递的json类型的整体数据
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), mJsonObject.toString());
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_study3(data1, body).enqueue(new Callback<XHDataBase<StudyBean3>>() {
            @Override
            public void onResponse(retrofit2.Call<XHDataBase<StudyBean3>> call, Response<XHDataBase<StudyBean3>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    getView().OnFsm1Nodata(response.message());
                    return;
                }
                // Only a null HTTP body leads to Nodata; the inner body is passed on exactly as
                // getBody returns it, together with the captured state.
                getView().OnFsm1Success(response.body().getResults().getBody(), state);
                call.cancel();
            }

            @Override
            public void onFailure(retrofit2.Call<XHDataBase<StudyBean3>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // On failure the view receives the fixed net_tips text, and the Throwable is not
                // forwarded.
                getView().OnFsm1Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }


}
