/*
 * Loads a list of Findex2studyBean1 through Biz1Api.get_shouye1_f0, which takes no arguments, and
 * reports it to a Findex1f0View. The list is unwrapped from XHDataBase through
 * getResults().getBody(). A null HTTP body or a null list goes to the nodata callback. A transport
 * or parse failure goes to the fail callback with the shared network tip.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.Findex2studyBean1;
import com.example.libxhnet.newapi.iview.Findex1f0View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Findex1f0Presenter extends Presenter<Findex1f0View> {
    public void get(){
        Re.INSTANCE
                .build(Biz1Api.class,getIdentifier())
                .get_shouye1_f0()
                .enqueue(new Callback<XHDataBase<List<Findex2studyBean1>>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<List<Findex2studyBean1>>> call, Response<XHDataBase<List<Findex2studyBean1>>> response) {
                        if (!hasView()) return;
                        if (response.body() == null) {
                            getView().OnFindex1f0Nodata(response.message());
                            return;
                        }
                        // Only a null list is rejected here; an empty list still counts as success
                        // and reaches OnFindex1f0Success.
                        if(response.body().getResults().getBody()==null){
                            getView().OnFindex1f0Nodata(response.message());
                            return;
                        }
                        getView().OnFindex1f0Success(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<List<Findex2studyBean1>>> call, Throwable t) {
                        if (!hasView()) return;
                        // The failure cause is dropped, and the view gets BanbenUtils' net_tips
                        // text instead.
                        getView().OnFindex1f0Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
