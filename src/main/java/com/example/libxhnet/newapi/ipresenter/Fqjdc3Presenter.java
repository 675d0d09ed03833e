/*
 * Serves Fqjdc3View through four Biz1Api requests that all report to the same three callbacks, so
 * a view that starts more than one of them gets every reply through the same methods. get1 and
 * get2 send their filter fields as separate parameters, while get3 and get4 both pass a prepared
 * JSON string to get_qjdc_my32. On success the view receives the unwrapped results body, taken
 * from an FqjdcMyBean4 reply for get1, get3 and get4 and from an FqjdcMyBean5 reply for get2.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean4;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean5;
import com.example.libxhnet.newapi.iview.Fqjdc3View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdc3Presenter extends Presenter<Fqjdc3View> {

    /**
     * Sends eight fields to get_qjdc_my3 in the order given, with treeLevel last; every one of
     * them travels as a string.
     */
    public void get1(String keyValue, String shareUserId, String catalogKey, String catalogRelationKey, String wordClassify, String sourceKey, String searchKey, String treeLevel) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).
                get_qjdc_my3(keyValue,shareUserId,catalogKey,catalogRelationKey,wordClassify,sourceKey,searchKey, treeLevel).enqueue(new Callback<XHDataBase<FqjdcMyBean4>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdcMyBean4>> call, Response<XHDataBase<FqjdcMyBean4>> response) {
                // Returns without touching the view or cancelling when no view is attached.
                if(!hasView())return;
                if(null==response.body()){
                    getView().OnFqjdc3Nodata(response.message());
                    return;
                }

                // A reply whose results hold no body counts as no data, not as a failure, and the
                // view again gets the HTTP status message.
                if(null==response.body().getResults().getBody()){
                    getView().OnFqjdc3Nodata(response.message());
                    return;
                }

                getView().OnFqjdc3Success(response.body().getResults().getBody());

                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdcMyBean4>> call, Throwable t) {
                if(!hasView())return;
                // The view gets the network tip text from BanbenUtils, not the Throwable's
                // message.
                getView().OnFqjdc3Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Sends learningMethod and noKnowWordKey to get_qjdc_my31. The reply type is FqjdcMyBean5, yet
     * success still goes to OnFqjdc3Success.
     */
    public void get2(String learningMethod, String noKnowWordKey) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).
                get_qjdc_my31(learningMethod,noKnowWordKey).enqueue(new Callback<XHDataBase<FqjdcMyBean5>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdcMyBean5>> call, Response<XHDataBase<FqjdcMyBean5>> response) {
                if(!hasView())return;
                if(null==response.body()){
                    getView().OnFqjdc3Nodata(response.message());
                    return;
                }

                if(null==response.body().getResults().getBody()){
                    getView().OnFqjdc3Nodata(response.message());
                    return;
                }

                getView().OnFqjdc3Success(response.body().getResults().getBody());

                // Cancel runs only after success; the no-data paths return before reaching it.
                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdcMyBean5>> call, Throwable t) {
                if(!hasView())return;
                getView().OnFqjdc3Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * jsonStr goes to get_qjdc_my32 as is, so the caller must supply the finished JSON text;
     * unlike Fqjdc5Presenter, no JSON is built here.
     */
    public void get3(String jsonStr) {
        String baseUrl= XHConfigKt.getBASE_URL();
        String path="word/noKnowWord";
        String url=baseUrl+path;
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).
                get_qjdc_my32(jsonStr).enqueue(new Callback<XHDataBase<FqjdcMyBean4>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdcMyBean4>> call, Response<XHDataBase<FqjdcMyBean4>> response) {
                if(!hasView())return;
                if(null==response.body()){
                    getView().OnFqjdc3Nodata(response.message());
                    return;
                }

                if(null==response.body().getResults().getBody()){
                    getView().OnFqjdc3Nodata(response.message());
                    return;
                }

                getView().OnFqjdc3Success(response.body().getResults().getBody());

                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdcMyBean4>> call, Throwable t) {
                if(!hasView())return;
                getView().OnFqjdc3Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Sends jsonStr through get_qjdc_my32 exactly as get3 does and reports through the same
     * callbacks.
     */
    public void get4(String param, String jsonStr) {
        String baseUrl= XHConfigKt.getBASE_URL();
        String path="word/noKnowWord";
        String url=baseUrl+path;
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).
                get_qjdc_my32(jsonStr).enqueue(new Callback<XHDataBase<FqjdcMyBean4>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdcMyBean4>> call, Response<XHDataBase<FqjdcMyBean4>> response) {
                if(!hasView())return;
                if(null==response.body()){
                    getView().OnFqjdc3Nodata(response.message());
                    return;
                }

                if(null==response.body().getResults().getBody()){
                    getView().OnFqjdc3Nodata(response.message());
                    return;
                }

                getView().OnFqjdc3Success(response.body().getResults().getBody());

                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdcMyBean4>> call, Throwable t) {
                if(!hasView())return;
                getView().OnFqjdc3Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
