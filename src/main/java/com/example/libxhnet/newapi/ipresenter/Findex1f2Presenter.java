/*
 * Works like the f0 presenter but calls get_shouye1_f2, which takes two string arguments that
 * get() forwards in order, and reports to a Findex1f2View. A missing HTTP body or a null list from
 * getResults().getBody() yields OnFindex1f2Nodata with the HTTP reason phrase. A present list
 * yields OnFindex1f2Success, and a transport or conversion failure yields OnFindex1f2Fail.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.Findex2studyBean1;
import com.example.libxhnet.newapi.iview.Findex1f2View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Findex1f2Presenter extends Presenter<Findex1f2View> {
    public void get(String p1,String p2){
        Re.INSTANCE
                .build(Biz1Api.class,getIdentifier())
                .get_shouye1_f2(p1,p2)
                .enqueue(new Callback<XHDataBase<List<Findex2studyBean1>>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<List<Findex2studyBean1>>> call, Response<XHDataBase<List<Findex2studyBean1>>> response) {
                        // Skips all view callbacks once hasView() is false, so getView() is only
                        // reached after the check passes.
                        if (!hasView()) return;
                        if (response.body() == null) {
                            getView().OnFindex1f2Nodata(response.message());
                            return;
                        }
                        // An empty list passes this check and is delivered as success, so the view
                        // must handle zero items itself.
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFindex1f2Nodata(response.message());
                            return;
                        }
                        getView().OnFindex1f2Success(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<List<Findex2studyBean1>>> call, Throwable t) {
                        if (!hasView()) return;
                        getView().OnFindex1f2Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
