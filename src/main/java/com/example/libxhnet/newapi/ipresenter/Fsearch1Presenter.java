/*
 * Runs three search requests against Biz1Api and reports each outcome to the attached Fsearch1View
 * through its own set of callbacks: get answers through the OnFsearch1 methods, get2 through
 * OnFsearch2 and get3 through OnFsearch3. Each request is enqueued, so its result arrives later in
 * a callback, and every callback first checks hasView and drops the result when no view is
 * attached. A null HTTP body or a null payload goes to the Nodata callback with the response
 * message, and a request failure goes to the Fail callback with a shared tip text. Only a non-null
 * payload reaches Success, after which the call is cancelled.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.XHResults2;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FSBean1;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.iview.Fsearch1View;
import com.example.libxhnet.oldapi.bean.BookList;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fsearch1Presenter extends Presenter<Fsearch1View> {
    /**
     * The which argument is not sent to the server; every view callback hands it back unchanged,
     * so the caller can match overlapping searches to their results, e.g. which 2 comes back as 2.
     */
    public void get(String data1, String data2, String data3, final int which) {
        // Concatenating with an empty string gives the same text, or the string "null" when the
        // argument is null, so a null data2 is sent as those four letters.
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_search1(data1, ""+data2, ""+data3).enqueue(new Callback<XHDataBase<List<BookList>>>() {
            @Override
            public void onResponse(retrofit2.Call<XHDataBase<List<BookList>>> call, Response<XHDataBase<List<BookList>>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    getView().OnFsearch1Nodata(response.message(), which);
                    return;
                }
                // The envelope is unwrapped through getResults().getBody(); an empty list is not
                // null, so it counts as success.
                if (response.body().getResults().getBody() == null) {
                    getView().OnFsearch1Nodata(response.message(), which);
                    return;
                }
                getView().OnFsearch1Success(response.body().getResults().getBody(), which);
                call.cancel();
            }

            @Override
            public void onFailure(retrofit2.Call<XHDataBase<List<BookList>>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The Throwable is not passed on; the view gets the same net_tips text from
                // BanbenUtils whatever the error was.
                getView().OnFsearch1Fail(BanbenUtils.getInstance().net_tips, which);
                call.cancel();
            }
        });
    }

    public void get2(String url) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_search2(url).enqueue(new Callback<XHDataBase<FtkBeanCom2<String>>>() {
            @Override
            public void onResponse(retrofit2.Call<XHDataBase<FtkBeanCom2<String>>> call, Response<XHDataBase<FtkBeanCom2<String>>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    getView().OnFsearch2Nodata(response.message());
                    return;
                }
                if (response.body().getResults().getBody() == null) {
                    getView().OnFsearch2Nodata(response.message());
                    return;
                }
                getView().OnFsearch2Success(response.body().getResults().getBody());
                call.cancel();
            }

            @Override
            public void onFailure(retrofit2.Call<XHDataBase<FtkBeanCom2<String>>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                getView().OnFsearch2Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Unlike get2, the URL travels in a JSON request body rather than as a call argument. The
     * reply uses the XHResults2 envelope, whose payload is read with getData instead of
     * getResults().getBody().
     */
    public void get3(String url) {
        JSONObject mJsonObject = new JSONObject();
        //第一个参数是传递名称，第二个参数是传递值
        mJsonObject.put("url", url);
        //新建一个RequestBody获取要传递的json类型的整体数据
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), mJsonObject.toString());
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_search3(body).enqueue(new Callback<XHResults2<FtkBeanCom2<FSBean1>>>() {
            @Override
            public void onResponse(retrofit2.Call<XHResults2<FtkBeanCom2<FSBean1>>> call, Response<XHResults2<FtkBeanCom2<FSBean1>>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    getView().OnFsearch3Nodata(response.message());
                    return;
                }
                if (response.body().getData() == null) {
                    getView().OnFsearch3Nodata(response.message());
                    return;
                }
                getView().OnFsearch3Success(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(retrofit2.Call<XHResults2<FtkBeanCom2<FSBean1>>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                getView().OnFsearch3Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
