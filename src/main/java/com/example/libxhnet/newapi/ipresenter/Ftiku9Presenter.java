/*
 * Loads a FtkBean1f1 record for a Ftiku9View using keys taken from a FtkBean5f1 row. gettiku sends
 * key and userPractiseKey to gettiku9. gettiku1 also sends paperKey, to gettiku91. Both methods
 * queue their call asynchronously and share the same view callbacks. Those callbacks check for an
 * attached view before reporting success, no data or failure.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FtkBean1f1;
import com.example.libxhnet.newapi.ibean.FtkBean5f1;
import com.example.libxhnet.newapi.iview.Ftiku9View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ftiku9Presenter extends Presenter<Ftiku9View> {
    /**
     * Reads key and userPractiseKey from the row at call time and passes them, in that order, as
     * the two gettiku9 arguments.
     */
    public void gettiku(FtkBean5f1 ftkModel1) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .gettiku9(ftkModel1.getKey(), ftkModel1.getUserPractiseKey()
                )
                .enqueue(new Callback<XHDataBase<FtkBean1f1>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FtkBean1f1>> call, Response<XHDataBase<FtkBean1f1>> response) {
                        if (!hasView()) {
                            return;
                        }
                        // Non-2xx responses arrive with a null body in Retrofit, so they are
                        // reported as no data with the HTTP status message, not as a failure.
                        if (response.body() == null) {
                            getView().OnFtiku9Nodata(response.message());
                        } else {
                            // A reply that parsed but carries no wrapped payload is also reported
                            // as no data.
                            if (response.body().getResults().getBody() == null) {
                                getView().OnFtiku9Nodata(response.message());
                            } else {
                                getView().OnFtiku9Success(response.body().getResults().getBody());
                                call.cancel();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FtkBean1f1>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // onFailure covers network errors and response conversion errors; the view
                        // only sees the shared net_tips text.
                        getView().OnFtiku9Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * Same flow as gettiku, but it calls gettiku91 and adds paperKey as the third argument after
     * key and userPractiseKey.
     */
    public void gettiku1(FtkBean5f1 ftkModel1) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .gettiku91(ftkModel1.getKey(), ftkModel1.getUserPractiseKey(), ftkModel1.getPaperKey()
                )
                .enqueue(new Callback<XHDataBase<FtkBean1f1>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FtkBean1f1>> call, Response<XHDataBase<FtkBean1f1>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {
                            getView().OnFtiku9Nodata(response.message());
                        } else {
                            if (response.body().getResults().getBody() == null) {
                                getView().OnFtiku9Nodata(response.message());
                            } else {
                                // The wrapped FtkBean1f1 payload is passed to the same
                                // OnFtiku9Success as in gettiku, so the view cannot tell which
                                // endpoint supplied it.
                                getView().OnFtiku9Success(response.body().getResults().getBody());
                                call.cancel();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FtkBean1f1>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnFtiku9Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
