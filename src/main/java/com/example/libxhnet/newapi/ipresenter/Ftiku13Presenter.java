/*
 * Posts a set of course keys to Biz1Api's get_kyn_xjz35 endpoint and passes the decoded
 * FtkBeanCom2 of CalendarBatch data to an Ftiku13View. The single request method builds the JSON
 * body and enqueues it. When a view is attached, it then ends in at most one of OnFtiku13Success,
 * OnFtiku13Nodata or OnFtiku13Fail.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHResults2;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.iview.Ftiku13View;
import com.example.libxhnet.oldapi.bean.CalendarBatch;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ftiku13Presenter extends Presenter<Ftiku13View> {
    public void gettiku4(String token, String courseKeys) {
        JSONObject json = new JSONObject();
        // courseKeys is sent as a single string under one key, exactly as the caller passes it.
        json.put("courseKeys", courseKeys);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"), json.toString());
        Call<XHResults2<FtkBeanCom2<CalendarBatch>>> call = Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .get_kyn_xjz35(token, requestBody);
        call.enqueue(new Callback<XHResults2<FtkBeanCom2<CalendarBatch>>>() {
            @Override
            public void onResponse(Call<XHResults2<FtkBeanCom2<CalendarBatch>>> call, Response<XHResults2<FtkBeanCom2<CalendarBatch>>> response) {
                if (!hasView()) return;
                if (response.body() == null) {
                    getView().OnFtiku13Nodata(response.message());
                    return;
                }
                // Only a null body counts as no data here; a body whose getData() returns null
                // still reaches OnFtiku13Success.
                getView().OnFtiku13Success(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<XHResults2<FtkBeanCom2<CalendarBatch>>> call, Throwable t) {
                if (!hasView()) return;
                getView().OnFtiku13Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
