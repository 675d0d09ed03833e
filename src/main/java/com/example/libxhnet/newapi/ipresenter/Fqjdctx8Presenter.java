/*
 * Fetches a word list for the Fqjdctx8 screen by passing times, j, the two classification keys and
 * order as arguments to get_qjdc_tx_jrlb_ss_sst, then reports a WordListBeanB body, an empty
 * result or a network failure to the attached view. Each callback returns early unless hasView()
 * is true.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.WordListBeanB;
import com.example.libxhnet.newapi.iview.Fqjdctx8View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdctx8Presenter extends Presenter<Fqjdctx8View> {

    public void get1(String times,String j,String wordClassifyKey, String classifyCatalogRelationKey, String order) {



        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).get_qjdc_tx_jrlb_ss_sst(times,j,wordClassifyKey,classifyCatalogRelationKey,order).enqueue(new Callback<XHDataBase<WordListBeanB>>() {
            @Override
            public void onResponse(Call<XHDataBase<WordListBeanB>> call, Response<XHDataBase<WordListBeanB>> response) {
                if (!hasView()) {
                    return;
                }
                // A null body, as Retrofit gives for non-2xx responses, and a null inner body both
                // become Nodata with the HTTP status message.
                if (response.body() == null) {
                    getView().OnFqjdctx8Nodata(response.message());
                    return;
                }
                if (response.body().getResults().getBody()==null) {
                    getView().OnFqjdctx8Nodata(response.message());
                    return;
                }
                getView().OnFqjdctx8Success(response.body().getResults().getBody());
                call.cancel();
            }
            @Override
            public void onFailure(Call<XHDataBase<WordListBeanB>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }


                // The failure cause is not passed on; the view receives the shared net_tips text.
                getView().OnFqjdctx8Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });



    }
}
