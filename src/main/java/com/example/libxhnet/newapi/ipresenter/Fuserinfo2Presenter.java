/*
 * Fetches the current user's info from get_userinfo2 and hands it to a Fuserinfo2View together
 * with a button direction chosen by the caller. The view can thus decide what to do next from both
 * values.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Fuserinfo2View;
import com.example.libxhnet.oldapi.bean.UserInfo;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fuserinfo2Presenter extends Presenter<Fuserinfo2View> {
    /**
     * get_userinfo2 takes no arguments, so neither parameter affects the request. buttonDirection
     * is captured by the callback and returned to the view unchanged with the result.
     */
    public void get(String wx_userBaseInfo_sign, int buttonDirection) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .get_userinfo2()
                .enqueue(new Callback<XHDataBase<UserInfo>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<UserInfo>> call, Response<XHDataBase<UserInfo>> response) {
                        if (!hasView()) {
                            return;
                        }
                        // When the body is null, as for a non-2xx status, the view is not called
                        // at all, since there is no no-data callback here. The wrapped body is
                        // forwarded even if it is null.
                        if (response.body() != null) {
                            getView().OnFuserinfo2Success(response.body().getResults().getBody(), buttonDirection);
                        }
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<UserInfo>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Failures report the shared net_tips text; buttonDirection is not
                        // included.
                        getView().OnFuserinfo2Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
