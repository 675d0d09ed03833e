/*
 * Fetches question-bank data for a Ftiku6View in three request shapes and reports the outcome
 * through the same three view callbacks. gettiku sends seven filter and paging values as a JSON
 * request body. gettiku1 and gettiku2 pass three plain values to the gettiku71 endpoint. Every
 * request is queued asynchronously with Retrofit. Its callback first checks that a view is still
 * attached, then calls exactly one of OnFtiku6Success, OnFtiku6Nodata or OnFtiku6Fail.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FtkBean3;
import com.example.libxhnet.newapi.ibean.FtkModel1;
import com.example.libxhnet.newapi.iview.Ftiku6View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All three methods use identical callback logic, so the view gets the same callbacks whichever
 * request produced the result and cannot tell them apart.
 */
public class Ftiku6Presenter extends Presenter<Ftiku6View> {
    /**
     * Copies type, gradeKey, year, state, paperType, page and step from ftkModel1 into a fastjson
     * object and posts it as the body of gettiku6.
     */
    public void gettiku(FtkModel1 ftkModel1) {
        JSONObject jsonObject= new JSONObject();
        jsonObject.put("type", ftkModel1.getType());
        jsonObject.put("gradeKey", ftkModel1.getGradeKey());
        jsonObject.put("year", ftkModel1.getYear());
        jsonObject.put("state", ftkModel1.getState());
        jsonObject.put("paperType", ftkModel1.getPaperType());
        jsonObject.put("page", ftkModel1.getPage());
        jsonObject.put("step", ftkModel1.getStep());
        // The JSON text is encoded as UTF-8 to match the declared charset. By default fastjson
        // leaves out map entries whose value is null, so a getter that returns null drops that key
        // from the body instead of sending it as null.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // enqueue returns at once; the result arrives later in onResponse or onFailure, never as a
        // return value of this method.
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .gettiku6(requestBody
                )
                .enqueue(new Callback<XHDataBase<FtkBean3>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FtkBean3>> call, Response<XHDataBase<FtkBean3>> response) {
                        // When no view is attached, for example after the screen has gone, the
                        // response is dropped and no callback fires.
                        if (!hasView()) {
                            return;
                        }
                        // Retrofit gives a null body for non-2xx responses, so HTTP errors take
                        // this path and the view receives the HTTP status message rather than a
                        // server text.
                        if (response.body() == null) {
                            getView().OnFtiku6Nodata(response.message());
                        }else {
                            // A successful reply whose wrapped payload is null is also treated as
                            // no data, again with the HTTP status message.
                            if (response.body().getResults().getBody()==null){
                                getView().OnFtiku6Nodata(response.message());
                            }else{
                                getView().OnFtiku6Success(response.body().getResults().getBody());
                                // The call has already completed at this point, so cancelling it
                                // does not affect the result that was just delivered.
                                call.cancel();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FtkBean3>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Network or conversion failures end here; the Throwable is not passed on,
                        // and the view gets the shared net_tips text instead.
                        getView().OnFtiku6Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
    /**
     * Passes gradeKey, paperType and state directly as the three arguments of gettiku71, with no
     * JSON body; the other fields of ftkModel1 are not sent.
     */
    public void gettiku1(FtkModel1 ftkModel1) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .gettiku71(ftkModel1.getGradeKey(), ftkModel1.getPaperType(), ftkModel1.getState()
                )
                .enqueue(new Callback<XHDataBase<FtkBean3>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FtkBean3>> call, Response<XHDataBase<FtkBean3>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {
                            getView().OnFtiku6Nodata(response.message());
                        }else {
                            if (response.body().getResults().getBody()==null){
                                getView().OnFtiku6Nodata(response.message());
                            }else{
                                getView().OnFtiku6Success(response.body().getResults().getBody());
                                call.cancel();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FtkBean3>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnFtiku6Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
    /**
     * Calls the same gettiku71 endpoint as gettiku1 but fills its three argument slots with type,
     * gradeKey and exerciseType, in that order. The server therefore receives these values in the
     * positions that gettiku1 uses for gradeKey, paperType and state.
     */
    public void gettiku2(FtkModel1 ftkModel1) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .gettiku71(ftkModel1.getType(), ftkModel1.getGradeKey(), ftkModel1.getExerciseType()
                )
                .enqueue(new Callback<XHDataBase<FtkBean3>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FtkBean3>> call, Response<XHDataBase<FtkBean3>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {
                            getView().OnFtiku6Nodata(response.message());
                        }else {
                            if (response.body().getResults().getBody()==null){
                                getView().OnFtiku6Nodata(response.message());
                            }else{
                                getView().OnFtiku6Success(response.body().getResults().getBody());
                                call.cancel();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FtkBean3>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnFtiku6Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
