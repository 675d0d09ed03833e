/*
 * Loads two kinds of lists for a given type and reports them to a Findex1f5View. Unlike the
 * presenters built on XHDataBase, both requests expect an XHResults2 envelope and pass its
 * getData() payload to the view. Apart from a null-body check, they do no further validation. The
 * two methods differ only in the endpoint and the element type inside FtkBeanCom2, and both share
 * the same Success, Nodata and Fail callbacks. Replies that arrive with no view attached are
 * dropped.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHResults2;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.iview.Findex1f5View;
import com.example.libxhnet.oldapi.bean.KyBean1Item1;
import com.example.libxhnet.oldapi.bean.ZiyuanBean1Item1;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Findex1f5Presenter extends Presenter<Findex1f5View> {

    /**
     * Sends type to get_shouye1_f5 and delivers FtkBeanCom2<KyBean1Item1>.
     */
    public void get11111(String type) {
        Re.INSTANCE
                .build(Biz1Api.class, getIdentifier())
                .get_shouye1_f5(type)
                .enqueue(new Callback<XHResults2<FtkBeanCom2<KyBean1Item1>>>() {
                    @Override
                    public void onResponse(Call<XHResults2<FtkBeanCom2<KyBean1Item1>>> call, Response<XHResults2<FtkBeanCom2<KyBean1Item1>>> response) {
                        if (!hasView()) {
                            return;
                        }
                        // A null body, for example from a non-2xx status, is reported as Nodata
                        // with the HTTP status message.
                        if (response.body() == null){
                            getView().OnFindex1f5Nodata(response.message());
                            return;
                        }
                        // getData() is not checked, so an envelope that carries no data reaches
                        // OnFindex1f5Success as null instead of taking the Nodata path.
                        getView().OnFindex1f5Success(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHResults2<FtkBeanCom2<KyBean1Item1>>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // The Throwable is discarded; the view always gets the fixed net_tips
                        // text, whatever the cause.
                        getView().OnFindex1f5Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * Same flow as get11111, against get_shouye1_f51, delivering FtkBeanCom2<ZiyuanBean1Item1>;
     * the same null-data pass-through applies.
     */
    public void get222222(String type) {
        Re.INSTANCE
                .build(Biz1Api.class, getIdentifier())
                .get_shouye1_f51(type)
                .enqueue(new Callback<XHResults2<FtkBeanCom2<ZiyuanBean1Item1>>>() {
                    @Override
                    public void onResponse(Call<XHResults2<FtkBeanCom2<ZiyuanBean1Item1>>> call, Response<XHResults2<FtkBeanCom2<ZiyuanBean1Item1>>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null){
                            getView().OnFindex1f5Nodata(response.message());
                            return;
                        }
                        getView().OnFindex1f5Success(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHResults2<FtkBeanCom2<ZiyuanBean1Item1>>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnFindex1f5Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
