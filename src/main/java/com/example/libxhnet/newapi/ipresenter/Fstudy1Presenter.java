/*
 * Loads two study lists from Biz1Api: get1 returns StudyBean1 items and get2 returns Lesson items,
 * both wrapped in FtkBeanCom2. Both methods report through the same Fstudy1View callbacks, so the
 * view can tell the replies apart only by the payload type. Each callback checks hasView first. A
 * null body or payload goes to Nodata with the HTTP message, a failure goes to Fail with a shared
 * tip text, and the call is cancelled after the view has been told.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.iview.Fstudy1View;
import com.example.libxhnet.oldapi.bean.Lesson;
import com.example.libxhnet.oldapi.bean.StudyBean1;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fstudy1Presenter extends Presenter<Fstudy1View> {
    /**
     * Both strings are forwarded unchanged to get_study1; the payload is read from
     * getResults().getBody() of the XHDataBase envelope.
     */
    public void get1(String data1, String data2) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_study1(data1,data2).enqueue(new Callback<XHDataBase<FtkBeanCom2<StudyBean1>>>() {
            @Override
            public void onResponse(retrofit2.Call<XHDataBase<FtkBeanCom2<StudyBean1>>> call, Response<XHDataBase<FtkBeanCom2<StudyBean1>>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    getView().OnFstudy1Nodata(response.message());
                    return;
                }
                if (response.body().getResults().getBody() == null) {
                    getView().OnFstudy1Nodata(response.message());
                    return;
                }
                getView().OnFstudy1Success(response.body().getResults().getBody());
                call.cancel();
            }

            @Override
            public void onFailure(retrofit2.Call<XHDataBase<FtkBeanCom2<StudyBean1>>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The Throwable is ignored; the view gets the fixed net_tips text from
                // BanbenUtils.
                getView().OnFstudy1Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Same flow as get1 but against get_study11, with Lesson items in the payload. A reply from
     * either method lands in OnFstudy1Success, so two pending calls are told apart by payload
     * type, not by the order they were made.
     */
    public void get2(String data1, String data2) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_study11(data1,data2).enqueue(new Callback<XHDataBase<FtkBeanCom2<Lesson>>>() {
            @Override
            public void onResponse(retrofit2.Call<XHDataBase<FtkBeanCom2<Lesson>>> call, Response<XHDataBase<FtkBeanCom2<Lesson>>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    getView().OnFstudy1Nodata(response.message());
                    return;
                }
                if (response.body().getResults().getBody() == null) {
                    getView().OnFstudy1Nodata(response.message());
                    return;
                }
                getView().OnFstudy1Success(response.body().getResults().getBody());
                call.cancel();
            }

            @Override
            public void onFailure(retrofit2.Call<XHDataBase<FtkBeanCom2<Lesson>>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                getView().OnFstudy1Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
    
}
