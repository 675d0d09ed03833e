/*
 * Runs four network requests against Biz1Api and routes each outcome to the three Fqjdc1View
 * callbacks. Each public method builds the API through Re.INSTANCE with this presenter's
 * identifier and enqueues the call. Each callback first checks hasView(), so nothing reaches a
 * detached view. A response with no parsed body, or whose results carry no body, goes to
 * OnFqjdc1Nodata with the HTTP status message; otherwise the unwrapped results body goes to
 * OnFqjdc1Success. Transport failures go to OnFqjdc1Fail with a shared network tip text rather
 * than anything taken from the Throwable.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.iview.Fqjdc1View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdc1Presenter extends Presenter<Fqjdc1View> {

    /**
     * Passes all seven filters to get_qjdc_my1 in the order given. enqueue returns at once, and
     * the view hears back later through the callback.
     */
    public void get1(String groupName, String key, String type, String gradeName, String wordType, String wordTypeName, String book) {
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).
                get_qjdc_my1(groupName, key,type,gradeName,wordType,wordTypeName,book).enqueue(new Callback<XHDataBase<FtkBeanCom2<FqjdcMyBean1>>>() {
            @Override
            public void onResponse(Call<XHDataBase<FtkBeanCom2<FqjdcMyBean1>>> call, Response<XHDataBase<FtkBeanCom2<FqjdcMyBean1>>> response) {
                // Returns without any view call or cancel when no view is attached, because every
                // later line goes through getView().
                if(!hasView())return;
                // Retrofit leaves body() null when the response is not successful, so the view
                // gets the HTTP status message, for example "Not Found" for a 404.
                if(null==response.body()){
                    getView().OnFqjdc1Nodata(response.message());
                    return;
                }

                // The payload sits two levels down, first in the results wrapper and then in its
                // body. A null at that level is reported the same way as a missing body.
                if(null==response.body().getResults().getBody()){
                    getView().OnFqjdc1Nodata(response.message());
                    return;
                }

                getView().OnFqjdc1Success(response.body().getResults().getBody());

                // Reached only on the success path; both no-data branches return before this
                // cancel.
                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<FtkBeanCom2<FqjdcMyBean1>>> call, Throwable t) {
                if(!hasView())return;
                // The Throwable is dropped, and the view gets the same tip string from BanbenUtils
                // whatever the cause was.
                getView().OnFqjdc1Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Same flow as get1, but sends paging and catalog filters through get_qjdc_my11.
     * requestPageNum and requestPageSize travel as strings, not numbers.
     */
    public void get11(String flag, String searchKey, String wordClassifyKey, String catalogKey, String knowTag, String requestPageNum, String requestPageSize, String catalogRelationKey) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).
                get_qjdc_my11(flag, searchKey, wordClassifyKey, catalogKey, knowTag, requestPageNum, requestPageSize, catalogRelationKey).enqueue(new Callback<XHDataBase<FtkBeanCom2<FqjdcMyBean1>>>() {
            @Override
            public void onResponse(Call<XHDataBase<FtkBeanCom2<FqjdcMyBean1>>> call, Response<XHDataBase<FtkBeanCom2<FqjdcMyBean1>>> response) {
                if(!hasView())return;
                if(null==response.body()){
                    getView().OnFqjdc1Nodata(response.message());
                    return;
                }

                if(null==response.body().getResults().getBody()){
                    getView().OnFqjdc1Nodata(response.message());
                    return;
                }

                getView().OnFqjdc1Success(response.body().getResults().getBody());

                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<FtkBeanCom2<FqjdcMyBean1>>> call, Throwable t) {
                if(!hasView())return;
                getView().OnFqjdc1Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Calls the four-argument form of get_qjdc_my11, so only flag, searchKey, wordClassifyKey and
     * catalogKey are sent. The callback handling is the same as in get11.
     */
    public void get2(String flag, String searchKey, String wordClassifyKey, String catalogKey) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).
                get_qjdc_my11(flag,searchKey,wordClassifyKey,catalogKey).enqueue(new Callback<XHDataBase<FtkBeanCom2<FqjdcMyBean1>>>() {
            @Override
            public void onResponse(Call<XHDataBase<FtkBeanCom2<FqjdcMyBean1>>> call, Response<XHDataBase<FtkBeanCom2<FqjdcMyBean1>>> response) {
                if(!hasView())return;
                if(null==response.body()){
                    getView().OnFqjdc1Nodata(response.message());
                    return;
                }

                if(null==response.body().getResults().getBody()){
                    getView().OnFqjdc1Nodata(response.message());
                    return;
                }

                getView().OnFqjdc1Success(response.body().getResults().getBody());

                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<FtkBeanCom2<FqjdcMyBean1>>> call, Throwable t) {
                if(!hasView())return;
                getView().OnFqjdc1Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Takes no arguments and calls userWordState. Its reply is XHDataBase of FqjdcMyBean1 without
     * the FtkBeanCom2 wrapper the other three use, yet it reports through the same three view
     * callbacks.
     */
    public void get3() {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).
                userWordState().enqueue(new Callback<XHDataBase<FqjdcMyBean1>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdcMyBean1>> call, Response<XHDataBase<FqjdcMyBean1>> response) {
                if(!hasView())return;
                if(null==response.body()){
                    getView().OnFqjdc1Nodata(response.message());
                    return;
                }

                if(null==response.body().getResults().getBody()){
                    getView().OnFqjdc1Nodata(response.message());
                    return;
                }

                getView().OnFqjdc1Success(response.body().getResults().getBody());

                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdcMyBean1>> call, Throwable t) {
                if(!hasView())return;
                getView().OnFqjdc1Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
