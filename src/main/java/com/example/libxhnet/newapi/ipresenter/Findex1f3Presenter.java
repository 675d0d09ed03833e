/*
 * Fetches home-section data from the remote API and reports the outcome to a Findex1f33View, with
 * one asynchronous request per public method. Each method builds a Biz1Api client through
 * Re.INSTANCE using this presenter's getIdentifier(), then enqueues a Retrofit call. Every reply
 * goes to one of the same three view callbacks: OnFindex1f3Success with the unwrapped results
 * body, OnFindex1f3Nodata with the HTTP status message, or OnFindex1f3Fail with the shared
 * net_tips text. Each callback checks hasView() first, so a reply that arrives after the view is
 * gone is dropped. post8 differs: its successful reply never reaches the view.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.Findex1f1Bean1;
import com.example.libxhnet.newapi.ibean.Findex1f2Bean2;
import com.example.libxhnet.newapi.ibean.Findex1f5Bean2;
import com.example.libxhnet.newapi.ibean.Findex1f5Bean3;
import com.example.libxhnet.newapi.ibean.FqjdcBean1;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.example.libxhnet.oldapi.bean.ExaminationListBean;
import com.example.libxhnet.oldapi.bean.Lesson;
import com.example.libxhnet.oldapi.bean.TikuBean4;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Declares no fields, so the only state between a request and its reply is held in each anonymous
 * Callback and in the view attached through the Presenter base class. Several requests can
 * therefore be in flight at once, and their replies reach the view in whatever order the network
 * returns them.
 */
public class Findex1f3Presenter extends Presenter<Findex1f33View> {

    /**
     * Passes part, category and sort unchanged to get_shouye1_f3 and expects an
     * XHDataBase<Findex1f1Bean1> envelope. The view receives only the inner results body, never
     * the envelope or the HTTP metadata.
     */
    public void get(String part,String category,String sort) {
        Re.INSTANCE
                .build(Biz1Api.class, getIdentifier())
                .get_shouye1_f3(part,category,sort)
                .enqueue(new Callback<XHDataBase<Findex1f1Bean1>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<Findex1f1Bean1>> call, Response<XHDataBase<Findex1f1Bean1>> response) {
                        // A reply that arrives while no view is attached is discarded here, before
                        // getView() is touched; the work the server did is simply not shown.
                        if (!hasView()) {
                            return;
                        }
                        // Retrofit leaves body() null when it has no parsed envelope, as with a
                        // non-2xx status. Such a reply is reported as "no data" with the status
                        // message, not as a network failure.
                        if (response.body() == null){
                            getView().OnFindex1f3Nodata(response.message());
                            return;
                        }
                        // A parsed envelope whose results body is null is handled like a missing
                        // body, so the view sees the same Nodata callback for both an HTTP error
                        // and an empty payload.
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFindex1f3Nodata(response.message());
                            return;
                        }
                        getView().OnFindex1f3Success(response.body().getResults().getBody());
                        // cancel() is reached only after a successful delivery; both Nodata
                        // branches return before it.
                        call.cancel();
                    }

                    // Retrofit calls onFailure for transport errors such as timeouts or no
                    // connection, and for exceptions raised while building the request or
                    // converting the response.
                    @Override
                    public void onFailure(Call<XHDataBase<Findex1f1Bean1>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // The Throwable is dropped and the view always gets the fixed net_tips
                        // text from BanbenUtils, so the cause is not visible to the view.
                        getView().OnFindex1f3Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * get2 through get6 share one argument list, page, order and classify_id, which are sent
     * unchecked to the server. They differ only in the endpoint called and in the element type
     * inside FtkBeanCom2. This one uses get_shouye1_f31 and hands FtkBeanCom2<Findex1f2Bean2> to
     * the view.
     */
    public void get2(String page,String order,String classify_id) {
        Re.INSTANCE
                .build(Biz1Api.class, getIdentifier())
                .get_shouye1_f31(page,order,classify_id)
                .enqueue(new Callback<XHDataBase<FtkBeanCom2<Findex1f2Bean2>>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FtkBeanCom2<Findex1f2Bean2>>> call, Response<XHDataBase<FtkBeanCom2<Findex1f2Bean2>>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null){
                            getView().OnFindex1f3Nodata(response.message());
                            return;
                        }
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFindex1f3Nodata(response.message());
                            return;
                        }
                        getView().OnFindex1f3Success(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FtkBeanCom2<Findex1f2Bean2>>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnFindex1f3Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * Same flow as get2, against get_shouye1_f32, delivering FtkBeanCom2<ExaminationListBean>.
     */
    public void get3(String page,String order,String classify_id) {
        Re.INSTANCE
                .build(Biz1Api.class, getIdentifier())
                .get_shouye1_f32(page,order,classify_id)
                .enqueue(new Callback<XHDataBase<FtkBeanCom2<ExaminationListBean>>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FtkBeanCom2<ExaminationListBean>>> call, Response<XHDataBase<FtkBeanCom2<ExaminationListBean>>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null){
                            getView().OnFindex1f3Nodata(response.message());
                            return;
                        }
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFindex1f3Nodata(response.message());
                            return;
                        }
                        getView().OnFindex1f3Success(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FtkBeanCom2<ExaminationListBean>>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnFindex1f3Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * Same flow as get2, against get_shouye1_f33, delivering FtkBeanCom2<Findex1f5Bean2>.
     */
    public void get4(String page,String order,String classify_id) {
        Re.INSTANCE
                .build(Biz1Api.class, getIdentifier())
                .get_shouye1_f33(page,order,classify_id)
                .enqueue(new Callback<XHDataBase<FtkBeanCom2<Findex1f5Bean2>>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FtkBeanCom2<Findex1f5Bean2>>> call, Response<XHDataBase<FtkBeanCom2<Findex1f5Bean2>>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null){
                            getView().OnFindex1f3Nodata(response.message());
                            return;
                        }
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFindex1f3Nodata(response.message());
                            return;
                        }
                        getView().OnFindex1f3Success(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FtkBeanCom2<Findex1f5Bean2>>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnFindex1f3Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * Same flow as get2, against get_shouye1_f34, delivering FtkBeanCom2<Findex1f5Bean3>.
     */
    public void get5(String page,String order,String classify_id) {
        Re.INSTANCE
                .build(Biz1Api.class, getIdentifier())
                .get_shouye1_f34(page,order,classify_id)
                .enqueue(new Callback<XHDataBase<FtkBeanCom2<Findex1f5Bean3>>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FtkBeanCom2<Findex1f5Bean3>>> call, Response<XHDataBase<FtkBeanCom2<Findex1f5Bean3>>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null){
                            getView().OnFindex1f3Nodata(response.message());
                            return;
                        }
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFindex1f3Nodata(response.message());
                            return;
                        }
                        getView().OnFindex1f3Success(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FtkBeanCom2<Findex1f5Bean3>>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnFindex1f3Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * Same flow as get2, against get_shouye1_f35, delivering FtkBeanCom2<Lesson>.
     */
    public void get6(String page,String order,String classify_id) {

        Re.INSTANCE
                .build(Biz1Api.class, getIdentifier())
                .get_shouye1_f35(page,order,classify_id)
                .enqueue(new Callback<XHDataBase<FtkBeanCom2<Lesson>>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FtkBeanCom2<Lesson>>> call, Response<XHDataBase<FtkBeanCom2<Lesson>>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null){
                            getView().OnFindex1f3Nodata(response.message());
                            return;
                        }
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFindex1f3Nodata(response.message());
                            return;
                        }
                        getView().OnFindex1f3Success(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FtkBeanCom2<Lesson>>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnFindex1f3Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * Sends access_token and paperId to userCollectPaperInfos and delivers the TikuBean4 body
     * through the same callbacks as the listing requests.
     */
    public void get7(String access_token,String paperId) {
        Re.INSTANCE
                .build(Biz1Api.class, getIdentifier())
                .userCollectPaperInfos(access_token,paperId)
                .enqueue(new Callback<XHDataBase<TikuBean4>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<TikuBean4>> call, Response<XHDataBase<TikuBean4>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null){
                            getView().OnFindex1f3Nodata(response.message());
                            return;
                        }
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFindex1f3Nodata(response.message());
                            return;
                        }
                        getView().OnFindex1f3Success(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<TikuBean4>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnFindex1f3Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * Posts the given key/value pairs as one JSON object to collectQuestionOperate. The server's
     * reply is not read, and no success or no-data callback fires, so the view hears back only
     * when the call fails.
     */
    public void post8(Map<String,String> params) {
        // Each map entry becomes a string-valued field of a fastjson JSONObject. An empty map
        // sends {}.
        JSONObject obj = new JSONObject();
        for (String key : params.keySet()){
            obj.put(key,params.get(key));
        }

        // The body is declared as UTF-8 JSON. For a map holding id mapped to 5, obj.toString()
        // yields {"id":"5"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());
        Re.INSTANCE
                .build(Biz1Api.class, getIdentifier())
                .collectQuestionOperate(requestBody)
                .enqueue(new Callback<XHDataBase<Object>>() {
                    // This method checks neither hasView() nor the body. An HTTP error status such
                    // as 500 also arrives here and produces no view callback.
                    @Override
                    public void onResponse(Call<XHDataBase<Object>> call, Response<XHDataBase<Object>> response) {

                        call.cancel();
                    }

                    // Only transport or conversion failures reach the view from post8, as
                    // OnFindex1f3Fail with the fixed net_tips text.
                    @Override
                    public void onFailure(Call<XHDataBase<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnFindex1f3Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * Sends access_token to getNetWordClassify and delivers the FqjdcBean1 body with the same null
     * checks and callbacks as get.
     */
    public void get9(String access_token) {
        Re.INSTANCE
                .build(Biz1Api.class, getIdentifier())
                .getNetWordClassify(access_token)
                .enqueue(new Callback<XHDataBase<FqjdcBean1>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FqjdcBean1>> call, Response<XHDataBase<FqjdcBean1>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null){
                            getView().OnFindex1f3Nodata(response.message());
                            return;
                        }
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFindex1f3Nodata(response.message());
                            return;
                        }
                        getView().OnFindex1f3Success(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FqjdcBean1>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnFindex1f3Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });

    }
}
