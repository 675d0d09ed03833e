/*
 * Requests data for one type from get_shouye1_f4 and reports it to a Findex1f4View. A null body or
 * null results body gives OnFindex1f4Nodata with the HTTP status message. A transport or
 * conversion failure gives OnFindex1f4Fail with the fixed net_tips text. Otherwise the LiveFlag
 * body goes to OnFindex1f4Success. Replies that arrive with no view attached are dropped.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Findex1f4View;
import com.example.libxhnet.oldapi.bean.LiveFlag;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Findex1f4Presenter extends Presenter<Findex1f4View> {

    /**
     * The type string is sent unchecked, and cancel() runs only after a successful delivery or a
     * failure, not on the two Nodata paths.
     */
    public void get(String type) {
        Re.INSTANCE
                .build(Biz1Api.class, getIdentifier())
                .get_shouye1_f4(type)
                .enqueue(new Callback<XHDataBase<LiveFlag>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<LiveFlag>> call, Response<XHDataBase<LiveFlag>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null){
                            getView().OnFindex1f4Nodata(response.message());
                            return;
                        }
                        if (response.body().getResults().getBody() == null) {
                            getView().OnFindex1f4Nodata(response.message());
                            return;
                        }
                        getView().OnFindex1f4Success(response.body().getResults().getBody());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<LiveFlag>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnFindex1f4Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
