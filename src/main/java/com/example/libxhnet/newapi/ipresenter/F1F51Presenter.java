/*
 * Loads the F51 home data for a subject, stage and page through Biz1Api and reports the result to
 * an F1F51View. The request runs asynchronously through Retrofit's enqueue. The callback sends the
 * view one of three results: the inner body on success, the HTTP status message when there is no
 * data, or a shared network tip string on failure.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.F1F51View;
import com.example.libxhnet.oldapi.bean.HomeData;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class F1F51Presenter extends Presenter<F1F51View> {
    /**
     * All four arguments go to get_shouye1_f51 as strings, unchanged; this method does no paging
     * arithmetic or validation.
     */
    public void getF1F51Presenter(String subject, String stage,String pageNum, String pageSize) {
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_shouye1_f51(subject,stage,pageNum,pageSize)
                .enqueue(new Callback<XHDataBase<HomeData>>() {
                    @Override
                    public void onResponse(Call<XHDataBase<HomeData>> call, Response<XHDataBase<HomeData>> response) {
                        // When hasView() is false the callback stops here, so no view method runs
                        // for a response that arrives after the view is gone.
                        if (!hasView()) return;
                        // Retrofit leaves body() null for non-2xx responses or an empty payload.
                        // In that case the view gets response.message(), the HTTP reason phrase.
                        if (response.body() == null){
                            getView().OnF1F51Nodata(response.message());
                            return;
                        }if (response.body().getResults().getBody() == null){
                            getView().OnF1F51Nodata(response.message());
                            return;
                        }
                        getView().OnF1F51Success(response.body().getResults().getBody());
                        // The finished call is cancelled only on the success path. The two no-data
                        // branches return before this line.
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHDataBase<HomeData>> call, Throwable t) {
                        if (!hasView()) return;
                        // The Throwable is dropped, so the view receives the same net_tips text
                        // whatever caused the failure.
                        getView().OnF1F51Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
