/*
 * Sends user profile changes through two endpoints and reports the outcome to a Fuserinfo1View.
 * get sends the grade as a map of parameters. post_ui1 sends a phase key in a JSON body, addressed
 * by a user key. Both report to the same three view callbacks after checking that a view is still
 * attached. Neither passes the returned user data to the view.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.XHResults2;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Fuserinfo1View;
import com.example.libxhnet.oldapi.bean.UserInfo;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fuserinfo1Presenter extends Presenter<Fuserinfo1View> {
    /**
     * Wraps grade in a single-entry map passed to get_userinfo1; a null grade is still put into
     * the map as a null value.
     */
    public void get(String grade) {
        Map<String, String> map = new HashMap<>();
        map.put("grade", grade);
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .get_userinfo1(map)
                .enqueue(new Callback<XHDataBase<UserInfo>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<UserInfo>> call, Response<XHDataBase<UserInfo>> response) {
                        if (!hasView()) {
                            return;
                        }
                        // A null body, which Retrofit gives for non-2xx responses, yields
                        // OnFuserinfo1Nodata.
                        if (response.body() == null) {
                            getView().OnFuserinfo1Nodata(response.message());
                        } else {
                            // On any non-null body, success is reported with response.message(),
                            // the HTTP status text; the UserInfo inside the body is not read or
                            // forwarded.
                            getView().OnFuserinfo1Success(response.message());
                            call.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<UserInfo>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnFuserinfo1Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });

    }

    /**
     * userUniKey is a separate call argument, while only phaseKey goes into the JSON body. The
     * reply is parsed as XHResults2, not as the XHDataBase wrapper that get uses.
     */
    public void post_ui1(String userUniKey, String phaseKey) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phaseKey", phaseKey);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .post_ui1(userUniKey, requestBody)
                .enqueue(new Callback<XHResults2<Object>>() {
                    @Override
                    public void onResponse(Call<XHResults2<Object>> call, Response<XHResults2<Object>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {
                            getView().OnFuserinfo1Nodata(response.message());
                        } else {
                            // Unlike get, success here forwards the server's msg field from the
                            // body instead of the HTTP status text.
                            getView().OnFuserinfo1Success(response.body().getMsg());
                            call.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Call<XHResults2<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Both methods report failures with the same shared net_tips text.
                        getView().OnFuserinfo1Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });

    }

}
