/*
 * Makes three calls for one Fqjdc8View, each tagged with an int the caller picks, so the view's
 * shared Success callback can tell which request answered. post1 sends a word classify key and a
 * number as a JSON body to updateUserWordCPlan. get1 and get2 pass their arguments as separate
 * call parameters to mybiji7 and mybiji8. All three build a Biz1Api from Re with the presenter
 * identifier, enqueue the call, skip the reply if no view is attached, and route to Nodata,
 * Success or Fail. They differ in the text Nodata carries and in post1's special case for i equal
 * to 2.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1;
import com.example.libxhnet.newapi.iview.Fqjdc8View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdc8Presenter extends Presenter<Fqjdc8View> {

    /**
     * userKey goes as its own call argument, while wordClassifyKey and number travel in the JSON
     * body; number stays a string, so "20" is sent as "number":"20", not as the number 20.
     */
    public void post1(int i, String userKey, String wordClassifyKey, String number) {
        JSONObject object = new JSONObject();
        object.put("wordClassifyKey", wordClassifyKey);
        object.put("number", number);
        // The body is the string form of the fastjson object, sent with the JSON media type and a
        // UTF-8 charset.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .updateUserWordCPlan(userKey, requestBody)
                .enqueue(new Callback<XHDataBase<Object>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<Object>> call, Response<XHDataBase<Object>> response) {
                        // A reply that arrives after the view detached is ignored.
                        if (!hasView())
                            return;
                        // A null body, such as from a non-2xx status, reports the HTTP status
                        // message.
                        if (response.body() == null) {
                            getView().OnFqjdc8Nodata(response.message());
                            return;
                        }
                        // When i is 2, the server msg is toasted and the view gets success once,
                        // with a null body, whatever the payload.
                        if (i == 2) {
                            // This branch runs before the payload check, so once an envelope
                            // arrives an i of 2 never reaches Nodata; for example, an empty
                            // payload with msg text still toasts that text and reports success.
                            ToastUtils.showLong(response.body().getResults().getMsg());
                            getView().OnFqjdc8Success(i, null);
                            return;
                        }
                        // For any other i, a missing payload reports the HTTP message and Success
                        // is not called.
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFqjdc8Nodata(response.message());
                            return;
                        }
                        // The caller's i is passed back unchanged so the view can match the reply
                        // to its request; for example, i = 1 comes back as 1 with the body.
                        getView().OnFqjdc8Success(i, response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<Object>> call, Throwable throwable) {
                        if (!hasView())
                            return;
                        // On a transport error, Fail gets the shared network tip rather than the
                        // throwable's message.
                        getView().OnFqjdc8Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();

                    }
                });
    }

    /**
     * Sends the user key, word classify key and comment id to mybiji7, and passes which back to
     * Success.
     */
    public void get1(int which, String userKey, String wordClassifyKey, String commentId) {
        JSONObject object = new JSONObject();
        object.put("appUserCommentKey", userKey);
        object.put("wordClassifyKey", wordClassifyKey);
        object.put("key", commentId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .mybiji7(userKey, wordClassifyKey, commentId)
                .enqueue(new Callback<XHDataBase<Object>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<Object>> call, Response<XHDataBase<Object>> response) {
                        if (!hasView())
                            return;
                        if (response.body() == null) {
                            getView().OnFqjdc8Nodata(response.message());
                            return;
                        }
                        // Unlike the other handlers in this class, a missing payload here reports
                        // the server's own msg from the results, so the view gets the server's
                        // reason and not the HTTP status text.
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFqjdc8Nodata(response.body().getResults().getMsg());
                            return;
                        }
                        getView().OnFqjdc8Success(which, response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<Object>> call, Throwable throwable) {
                        if (!hasView())
                            return;
                        getView().OnFqjdc8Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();

                    }
                });


    }

    /**
     * Sends content, word classify key and classify catalog relation key to mybiji8; the call
     * takes wordClassifyKey before classifyCatalogRelationKey, the reverse of this method's
     * parameter order.
     */
    public void get2(int which, String userKey, String content, String classifyCatalogRelationKey, String wordClassifyKey) {
        JSONObject object = new JSONObject();
        object.put("content", content);
        object.put("wordClassifyKey", wordClassifyKey);
        object.put("classifyCatalogRelationKey", classifyCatalogRelationKey);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .mybiji8(userKey, content, wordClassifyKey, classifyCatalogRelationKey)
                .enqueue(new Callback<XHDataBase<FqjdcMyBean1>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FqjdcMyBean1>> call, Response<XHDataBase<FqjdcMyBean1>> response) {
                        if (!hasView())
                            return;
                        if (response.body() == null) {
                            getView().OnFqjdc8Nodata(response.message());
                            return;
                        }
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFqjdc8Nodata(response.message());
                            return;
                        }
                        // Success carries the FqjdcMyBean1 payload together with which.
                        getView().OnFqjdc8Success(which, response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FqjdcMyBean1>> call, Throwable throwable) {
                        if (!hasView())
                            return;
                        // A transport failure reports the shared network tip to the view.
                        getView().OnFqjdc8Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();

                    }


                })
        ;
    }
}
