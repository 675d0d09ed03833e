/*
 * Posts a query with four filters in a UTF-8 JSON body and studentId as a separate argument to
 * Biz1Api's get_qjdc_tx_tx_detail1, then passes the FqjdctxMyBean10 reply to Fqjdctx4View. The
 * callback follows the same order as the other presenters. It returns when the view is detached,
 * reports no data with the HTTP status message for a null body or null results body, and otherwise
 * delivers success. Any failure produces the shared net_tips text.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean10;
import com.example.libxhnet.newapi.iview.Fqjdctx4View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fqjdctx4Presenter extends Presenter<Fqjdctx4View> {
    public void get1(String studentId,String wordClassifyKey,String classifyCatalogRelationKey,String word,String isCollect){
        JSONObject jsonObject =new JSONObject();
        // studentId is not put in the body; the JSON holds only wordClassifyKey,
        // classifyCatalogRelationKey, word and isCollect.
        jsonObject.put("wordClassifyKey",wordClassifyKey);
        jsonObject.put("classifyCatalogRelationKey",classifyCatalogRelationKey);
        jsonObject.put("word",word);
        jsonObject.put("isCollect",isCollect);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());

        // studentId comes first and the body second, matching get_qjdc_tx_tx_detail1's parameter
        // order.
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_qjdc_tx_tx_detail1(studentId,requestBody).enqueue(new Callback<XHDataBase<FqjdctxMyBean10>>() {
            @Override
            public void onResponse(Call<XHDataBase<FqjdctxMyBean10>> call, Response<XHDataBase<FqjdctxMyBean10>> response) {
                if (!hasView()){
                    return;
                }
                if (response.body() == null){
                    getView().OnFqjdctx4Nodata(response.message());
                }else {
                    if (response.body().getResults().getBody() == null){
                        // The no-data reason here is the HTTP status message, not the envelope's
                        // own message.
                        getView().OnFqjdctx4Nodata(response.message());
                    }else {
                        getView().OnFqjdctx4Success(response.body().getResults().getBody());
                        call.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FqjdctxMyBean10>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                getView().OnFqjdctx4Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
