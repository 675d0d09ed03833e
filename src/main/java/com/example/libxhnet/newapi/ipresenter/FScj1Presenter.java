/*
 * Sends seven paged POST requests for a FScj1View and hands each answer back through the same
 * three view callbacks. Every getPresenterN method builds a JSON body from its string arguments,
 * gets a Biz1Api instance from Re.INSTANCE keyed by getIdentifier(), and enqueues the matching
 * post_scjN call with the caller's path. Retrofit then calls onResponse or onFailure
 * asynchronously. Each handler first checks hasView(), then sends a missing body or missing data
 * to OnFScj1ViewNodata, a present payload to OnFScj1ViewSuccess, and a transport failure to
 * OnFScj1ViewFail. The methods share no fields, so calls can be issued in any order and their
 * answers can arrive in any order.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHResults2;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FScjBean1;
import com.example.libxhnet.newapi.ibean.FScjBean22;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.iview.FScj1View;
import com.example.libxhnet.oldapi.bean.Audio;
import com.example.libxhnet.oldapi.bean.WordNList;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All seven requests report through OnFScj1ViewSuccess. A view that starts more than one of them
 * therefore receives FtkBeanCom2<FScjBean1>, FtkBeanCom2<Audio>, FtkBeanCom2<FqjdcMyBean1>,
 * WordNList or FScjBean22 through the same method and has to tell them apart itself.
 */
public class FScj1Presenter extends Presenter<FScj1View> {
    /**
     * Requests one page for a gradeKey. The current and size values are sent as JSON strings, not
     * numbers, so "1" and "20" go out as "current":"1" and "size":"20" beside "gradeKey", with the
     * key order left to fastjson.
     */
    public void getPresenter1(String path,String gradeKey,String current,String size){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("gradeKey", gradeKey);
        jsonObject.put("current", current);
        jsonObject.put("size",size);
        // RequestBody.create encodes the text in the charset named by the media type, so non-ASCII
        // values reach the server as UTF-8. The same construction is repeated in every method of
        // this class.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // Re.INSTANCE.build is given the API interface and this presenter's getIdentifier(). The
        // path is passed unchanged to post_scj1 beside the body, and enqueue returns at once while
        // the answer arrives later on a callback.
        Re.INSTANCE
                .build(Biz1Api.class,getIdentifier())
                .post_scj1(path,requestBody)
                .enqueue(new Callback<XHResults2<FtkBeanCom2<FScjBean1>>>() {
                    @Override
                    public void onResponse(Call<XHResults2<FtkBeanCom2<FScjBean1>>> call, Response<XHResults2<FtkBeanCom2<FScjBean1>>> response) {
                        // When hasView() is false the handler returns before getView() is touched,
                        // so a late answer is dropped and no view method runs.
                        if (!hasView()) return;
                        // Retrofit leaves body() null for non-2xx statuses and for empty replies.
                        // An HTTP 404 therefore lands here, and the view gets the reason phrase
                        // from response.message(), for example "Not Found".
                        if (response.body() == null) {
                            getView().OnFScj1ViewNodata(response.message());
                            return;
                        }
                        // A 2xx answer whose XHResults2 wrapper carries no data is treated the
                        // same as no body: the view gets Nodata with the HTTP reason phrase, not
                        // any text from the payload.
                        if (response.body().getData() == null) {
                            getView().OnFScj1ViewNodata(response.message());
                            return;
                        }
                        // Only the unwrapped data reaches the view; the XHResults2 envelope around
                        // it is dropped here.
                        getView().OnFScj1ViewSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHResults2<FtkBeanCom2<FScjBean1>>> call, Throwable t) {
                        if (!hasView()) return;
                        // The Throwable is not forwarded. Every failure, whether a timeout, a
                        // refused connection or a converter parse error, shows the same net_tips
                        // text from BanbenUtils.
                        getView().OnFScj1ViewFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
    /**
     * Same flow as getPresenter1, sent to post_scj2. Only current and size go into the body, and
     * the data arrives as FtkBeanCom2<Audio>.
     */
    public void getPresenter2(String path,String key,String current,String size){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current", current);
        jsonObject.put("size",size);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Re.INSTANCE
                .build(Biz1Api.class,getIdentifier())
                .post_scj2(path,requestBody)
                .enqueue(new Callback<XHResults2<FtkBeanCom2<Audio>>>() {
                    @Override
                    public void onResponse(Call<XHResults2<FtkBeanCom2<Audio>>> call, Response<XHResults2<FtkBeanCom2<Audio>>> response) {
                        if (!hasView()) return;
                        if (response.body() == null) {
                            getView().OnFScj1ViewNodata(response.message());
                            return;
                        }
                        if (response.body().getData() == null) {
                            getView().OnFScj1ViewNodata(response.message());
                            return;
                        }
                        getView().OnFScj1ViewSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHResults2<FtkBeanCom2<Audio>>> call, Throwable t) {
                        if (!hasView()) return;
                        getView().OnFScj1ViewFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
    /**
     * Adds wordClassifyKey and sortFlag to the paging fields, giving a four-member body. Results
     * come back as FtkBeanCom2<FqjdcMyBean1>.
     */
    public void getPresenter3(String path,String wordClassifyKey,String sortFlag,String current,String size){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("wordClassifyKey", wordClassifyKey);
        jsonObject.put("sortFlag", sortFlag);
        jsonObject.put("current", current);
        jsonObject.put("size",size);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Re.INSTANCE
                .build(Biz1Api.class,getIdentifier())
                .post_scj3(path,requestBody)
                .enqueue(new Callback<XHResults2<FtkBeanCom2<FqjdcMyBean1>>>() {
                    @Override
                    public void onResponse(Call<XHResults2<FtkBeanCom2<FqjdcMyBean1>>> call, Response<XHResults2<FtkBeanCom2<FqjdcMyBean1>>> response) {
                        if (!hasView()) return;
                        if (response.body() == null) {
                            getView().OnFScj1ViewNodata(response.message());
                            return;
                        }
                        if (response.body().getData() == null) {
                            getView().OnFScj1ViewNodata(response.message());
                            return;
                        }
                        getView().OnFScj1ViewSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHResults2<FtkBeanCom2<FqjdcMyBean1>>> call, Throwable t) {
                        if (!hasView()) return;
                        getView().OnFScj1ViewFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
    /**
     * Sends the same body fields as getPresenter1 but calls post_scj4. It expects
     * FtkBeanCom2<FqjdcMyBean1>, the same payload type as getPresenter3.
     */
    public void getPresenter4(String path,String gradeKey,String current,String size){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("gradeKey", gradeKey);
        jsonObject.put("current", current);
        jsonObject.put("size",size);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Re.INSTANCE
                .build(Biz1Api.class,getIdentifier())
                .post_scj4(path,requestBody)
                .enqueue(new Callback<XHResults2<FtkBeanCom2<FqjdcMyBean1>>>() {
                    @Override
                    public void onResponse(Call<XHResults2<FtkBeanCom2<FqjdcMyBean1>>> call, Response<XHResults2<FtkBeanCom2<FqjdcMyBean1>>> response) {
                        if (!hasView()) return;
                        if (response.body() == null) {
                            getView().OnFScj1ViewNodata(response.message());
                            return;
                        }
                        if (response.body().getData() == null) {
                            getView().OnFScj1ViewNodata(response.message());
                            return;
                        }
                        getView().OnFScj1ViewSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHResults2<FtkBeanCom2<FqjdcMyBean1>>> call, Throwable t) {
                        if (!hasView()) return;
                        getView().OnFScj1ViewFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
    /**
     * The body matches getPresenter3 field for field. Unlike the first four methods, the answer is
     * a WordNList that is not wrapped in FtkBeanCom2.
     */
    public void getPresenter5(String path,String wordClassifyKey,String sortFlag,String current,String size){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("wordClassifyKey", wordClassifyKey);
        jsonObject.put("sortFlag", sortFlag);
        jsonObject.put("current", current);
        jsonObject.put("size",size);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Re.INSTANCE
                .build(Biz1Api.class,getIdentifier())
                .post_scj5(path,requestBody)
                .enqueue(new Callback<XHResults2<WordNList>>() {
                    @Override
                    public void onResponse(Call<XHResults2<WordNList>> call, Response<XHResults2<WordNList>> response) {
                        if (!hasView()) return;
                        if (response.body() == null) {
                            getView().OnFScj1ViewNodata(response.message());
                            return;
                        }
                        if (response.body().getData() == null) {
                            getView().OnFScj1ViewNodata(response.message());
                            return;
                        }
                        getView().OnFScj1ViewSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHResults2<WordNList>> call, Throwable t) {
                        if (!hasView()) return;
                        getView().OnFScj1ViewFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
    /**
     * Sends the same body as getPresenter1 to post_scj6. The data is a single FScjBean22 passed
     * straight to the view.
     */
    public void getPresenter6(String path,String gradeKey,String current,String size){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("gradeKey", gradeKey);
        jsonObject.put("current", current);
        jsonObject.put("size",size);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Re.INSTANCE
                .build(Biz1Api.class,getIdentifier())
                .post_scj6(path,requestBody)
                .enqueue(new Callback<XHResults2<FScjBean22>>() {
                    @Override
                    public void onResponse(Call<XHResults2<FScjBean22>> call, Response<XHResults2<FScjBean22>> response) {
                        if (!hasView()) return;
                        // A null body covers both an error status and an empty success reply.
                        // Either way the view is told there is no data rather than that the
                        // request failed.
                        if (response.body() == null) {
                            getView().OnFScj1ViewNodata(response.message());
                            return;
                        }
                        if (response.body().getData() == null) {
                            getView().OnFScj1ViewNodata(response.message());
                            return;
                        }
                        getView().OnFScj1ViewSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHResults2<FScjBean22>> call, Throwable t) {
                        if (!hasView()) return;
                        getView().OnFScj1ViewFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
    /**
     * Pairs classifyKey, instead of wordClassifyKey, with sortFlag and the paging fields. It
     * shares the WordNList result type with getPresenter5, so the view sees both through one
     * success method.
     */
    public void getPresenter7(String path,String classifyKey,String sortFlag,String current,String size){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("classifyKey", classifyKey);
        jsonObject.put("sortFlag", sortFlag);
        jsonObject.put("current", current);
        jsonObject.put("size",size);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Re.INSTANCE
                .build(Biz1Api.class,getIdentifier())
                .post_scj7(path,requestBody)
                .enqueue(new Callback<XHResults2<WordNList>>() {
                    @Override
                    public void onResponse(Call<XHResults2<WordNList>> call, Response<XHResults2<WordNList>> response) {
                        if (!hasView()) return;
                        if (response.body() == null) {
                            getView().OnFScj1ViewNodata(response.message());
                            return;
                        }
                        if (response.body().getData() == null) {
                            getView().OnFScj1ViewNodata(response.message());
                            return;
                        }
                        getView().OnFScj1ViewSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHResults2<WordNList>> call, Throwable t) {
                        // Only onFailure reports OnFScj1ViewFail. An HTTP error status never
                        // reaches this path, because Retrofit delivers it to onResponse.
                        if (!hasView()) return;
                        getView().OnFScj1ViewFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
