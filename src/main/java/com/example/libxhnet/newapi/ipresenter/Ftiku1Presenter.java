/*
 * Fetches data for an Ftiku1View through four request methods that share the same three view
 * callbacks. gettiku issues a token-only call and reports the results' message. gettiku2 posts a
 * courseKey without any token. gettiku3 and gettiku4 post the key as netCourseKey, with a token,
 * to get_kyn_xjz32. No method tags its callback, so the view cannot tell from the callback alone
 * which request produced it when several are in flight.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.XHResults2;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ibean.KynBean5;
import com.example.libxhnet.newapi.iview.Ftiku1View;
import com.example.libxhnet.oldapi.bean.AssembleTeam;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ftiku1Presenter extends Presenter<Ftiku1View> {
    /**
     * No request body is built; the token is the only argument passed to gettiku1.
     */
    public void gettiku(String token) {
        Call<XHDataBase<Object>> call = Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .gettiku1(token);
        call.enqueue(new Callback<XHDataBase<Object>>() {
            @Override
            public void onResponse(Call<XHDataBase<Object>> call, Response<XHDataBase<Object>> response) {
                if (!hasView()) return;
                // A null body means Retrofit saw a non-2xx reply, and its status message becomes
                // the no-data text.
                if (response.body() == null) {
                    getView().OnFtiku1Nodata(response.message());
                    return;
                }
                // The success value is the results' getMsg, not its body, so the view receives the
                // message for this call.
                getView().OnFtiku1Success(response.body().getResults().getMsg());
                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<Object>> call, Throwable t) {
                if (!hasView()) return;
                getView().OnFtiku1Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Unlike the other methods, no token is sent; only the JSON body goes to get_wx1, and the
     * reply is typed as XHResults2 of AssembleTeam.
     */
    public void gettiku2(String courseKey) {
        JSONObject json = new JSONObject();
        json.put("courseKey", courseKey);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"), json.toString());
        Call<XHResults2<AssembleTeam>> call = Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .get_wx1(requestBody);
        call.enqueue(new Callback<XHResults2<AssembleTeam>>() {
            @Override
            public void onResponse(Call<XHResults2<AssembleTeam>> call, Response<XHResults2<AssembleTeam>> response) {
                if (!hasView()) return;
                if (response.body() == null) {
                    getView().OnFtiku1Nodata(response.message());
                    return;
                }
                // No check is made on getData(), so whatever it returns, null included, is passed
                // on.
                getView().OnFtiku1Success(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<XHResults2<AssembleTeam>> call, Throwable t) {
                if (!hasView()) return;
                getView().OnFtiku1Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    public void gettiku3(String token, String courseKey) {
        JSONObject json = new JSONObject();
        // The parameter named courseKey is sent under the JSON key netCourseKey.
        json.put("netCourseKey", courseKey);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"), json.toString());
        // The reply is read as XHResults2 wrapping FtkBeanCom2 of KynBean5, and only getData() is
        // forwarded.
        Call<XHResults2<FtkBeanCom2<KynBean5>>> call = Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .get_kyn_xjz32(token, requestBody);
        call.enqueue(new Callback<XHResults2<FtkBeanCom2<KynBean5>>>() {
            @Override
            public void onResponse(Call<XHResults2<FtkBeanCom2<KynBean5>>> call, Response<XHResults2<FtkBeanCom2<KynBean5>>> response) {
                if (!hasView()) return;
                if (response.body() == null) {
                    getView().OnFtiku1Nodata(response.message());
                    return;
                }
                getView().OnFtiku1Success(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<XHResults2<FtkBeanCom2<KynBean5>>> call, Throwable t) {
                if (!hasView()) return;
                getView().OnFtiku1Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Sends the same netCourseKey body to the same get_kyn_xjz32 endpoint, with the same
     * callbacks, as gettiku3, so the view sees the same kind of result from either method.
     */
    public void gettiku4(String token, String courseKey) {
        JSONObject json = new JSONObject();
        json.put("netCourseKey", courseKey);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"), json.toString());
        Call<XHResults2<FtkBeanCom2<KynBean5>>> call = Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .get_kyn_xjz32(token, requestBody);
        call.enqueue(new Callback<XHResults2<FtkBeanCom2<KynBean5>>>() {
            @Override
            public void onResponse(Call<XHResults2<FtkBeanCom2<KynBean5>>> call, Response<XHResults2<FtkBeanCom2<KynBean5>>> response) {
                if (!hasView()) return;
                if (response.body() == null) {
                    getView().OnFtiku1Nodata(response.message());
                    return;
                }
                getView().OnFtiku1Success(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<XHResults2<FtkBeanCom2<KynBean5>>> call, Throwable t) {
                if (!hasView()) return;
                getView().OnFtiku1Fail(BanbenUtils.getInstance().net_tips);
                // On failure the Throwable is not passed on; the view only gets the shared
                // network-tip text.
                call.cancel();
            }
        });
    }
}
