/*
 * Requests question-bank data for a Ftiku7View from the gettiku7 endpoint, sending type, gradeKey
 * and exerciseType. It reports the outcome to the view as a payload, a no-data message or a
 * failure text.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FtkBean3;
import com.example.libxhnet.newapi.ibean.FtkModel1;
import com.example.libxhnet.newapi.iview.Ftiku7View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ftiku7Presenter extends Presenter<Ftiku7View> {
    /**
     * The three values are passed as plain call arguments in the order type, gradeKey,
     * exerciseType; the call is queued, and this method returns before any result.
     */
    public void gettiku(FtkModel1 ftkModel1) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .gettiku7(ftkModel1.getType(), ftkModel1.getGradeKey(),ftkModel1.getExerciseType())
                .enqueue(new Callback<XHDataBase<FtkBean3>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<FtkBean3>> call, Response<XHDataBase<FtkBean3>> response) {
                        // With no attached view, the result is discarded silently.
                        if (!hasView()) {
                            return;
                        }
                        // A null body, which Retrofit gives for non-2xx responses, and a null
                        // wrapped payload both produce OnFtiku7Nodata with the HTTP status
                        // message.
                        if (response.body() == null) {
                            getView().OnFtiku7Nodata(response.message());
                        } else {
                            if (response.body().getResults().getBody() == null) {
                                getView().OnFtiku7Nodata(response.message());
                            } else {
                                getView().OnFtiku7Success(response.body().getResults().getBody());
                                call.cancel();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<FtkBean3>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Transport or parsing failures report only the shared net_tips text; the
                        // cause is not exposed to the view.
                        getView().OnFtiku7Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
