/*
 * Resolves a scanned QR code string to a ScanResult by sending it to the server's getKeyByQrCode
 * support endpoint. When the reply has no body, it rebuilds the result from cached JSON instead:
 * CacheManager names the cache entry for this request, the stored JSON is parsed as FaqzxBean2,
 * and its key, state, targetKey and type are copied into a new ScanResult. Success and every
 * failure path report through OnFshengjiSuccess and OnFshengjiFail on the attached view.
 */
package com.example.libxhnet.newapi.ipresenter;

import android.text.TextUtils;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.CacheManager;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FaqzxBean2;
import com.example.libxhnet.newapi.iview.Fsaoma1View;
import com.example.libxhnet.oldapi.bean.ScanResult;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fsaoma1Presenter extends Presenter<Fsaoma1View> {

    public void getsaoma1(String times) {
        Map<String,String> map=new HashMap<>();
        map.put("qrcode",times);
        // The full URL is built at call time from XHConfigKt's base URL plus the path, with the
        // code sent in a map under the qrcode key.
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).getsaoma1(XHConfigKt.getBASE_URL()+"support/getKeyByQrCode",map).enqueue(new Callback<XHDataBase<ScanResult>>() {
            @Override
            public void onResponse(Call<XHDataBase<ScanResult>> call, Response<XHDataBase<ScanResult>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    // no response body: fall back to the cached result for this request
                    String port_name = CacheManager.getInstance().huancun_getdata(call.request());

                    String cacheJson = CacheManager.getInstance().get_huancun_data(port_name);

                    // Gson returns null for null or empty JSON text, which the check below reports
                    // as a failure.
                    FaqzxBean2 faqzxBean2 = new Gson().fromJson(cacheJson, FaqzxBean2.class);

                    // With nothing cached the view is told the request failed.
                    if (faqzxBean2 == null) {
                        getView().OnFshengjiFail(BanbenUtils.getInstance().net_tips);
                        return;
                    }

                    // Only these four fields are copied from the cached body.
                    ScanResult scanResult = new ScanResult();
                    scanResult.setKey(faqzxBean2.getBody().getKey());
                    scanResult.setState(faqzxBean2.getBody().getState());
                    scanResult.setTargetKey(faqzxBean2.getBody().getTargetKey());
                    scanResult.setType(faqzxBean2.getBody().getType());
                    // A cached result without a key is reported to the view as a failure.
                    if (TextUtils.isEmpty(scanResult.getKey())) {
                        getView().OnFshengjiFail(BanbenUtils.getInstance().net_tips);
                        return;
                    }
                    getView().OnFshengjiSuccess(scanResult);

                    call.cancel();
                    return;
                }
                // With a body present, its inner results body is passed to the view as is.
                getView().OnFshengjiSuccess(response.body().getResults().getBody());
                call.cancel();
            }
            @Override
            public void onFailure(Call<XHDataBase<ScanResult>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }


                // Transport failures do not try the cache; they report net_tips straight away.
                getView().OnFshengjiFail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
