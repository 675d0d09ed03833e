/*
 * Sends JSON POST requests through Biz1Api and reports the results to a single FKyn3View.
 * getPresenter posts the code under the key trilateralActivationCode and passes the server message
 * to the view on success. getPresenter2 and getPresenter3 post {"id": assemId} to the endpoint
 * chosen by jiekou and pass the response data on success. All three methods share the view's
 * no-data and failure callbacks, and nothing in those calls says which request produced them.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHResults2;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.iview.FKyn3View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FKyn3Presenter extends Presenter<FKyn3View> {
    /**
     * assemId is sent under the JSON key trilateralActivationCode. For example, "X1" becomes
     * {"trilateralActivationCode":"X1"}.
     */
    public void getPresenter(String assemId) {
        JSONObject fanojectzj = new JSONObject();
        fanojectzj.put("trilateralActivationCode", assemId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),fanojectzj.toString());
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_kyn_xjz3(body)
                .enqueue(new Callback<XHResults2<Object>>() {
                    @Override
                    public void onResponse(Call<XHResults2<Object>> call, Response<XHResults2<Object>> response) {
                        // Nothing reaches the view once hasView() is false.
                        if (!hasView()) return;
                        // Only a null body counts as no data here. There is no check on the inner
                        // data, because success reports the message instead.
                        if (response.body() == null){
                            getView().OnFKyn3ViewNodata(response.message());
                            return;
                        }
                        // Success passes the envelope's message text, not a data object, so the
                        // view sees the server's wording.
                        getView().OnFKyn3ViewSuccess(response.body().getMsg());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHResults2<Object>> call, Throwable t) {
                        if (!hasView()) return;
                        // The cause in t is dropped, and the shared tip string is reported
                        // instead.
                        String net_tips = BanbenUtils.getInstance().net_tips;;
                        getView().OnFKyn3ViewFail(net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * jiekou is passed to get_kyn_xjz31 along with the body. The Biz1Api declaration decides how
     * it shapes the request.
     */
    public void getPresenter2(String jiekou,String assemId) {
        JSONObject fanojectzj = new JSONObject();
        // Here the same assemId is sent under the key "id", not trilateralActivationCode.
        fanojectzj.put("id", assemId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),fanojectzj.toString());
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_kyn_xjz31(jiekou,body)
                .enqueue(new Callback<XHResults2<FtkBeanCom2<String>>>() {
                    @Override
                    public void onResponse(Call<XHResults2<FtkBeanCom2<String>>> call, Response<XHResults2<FtkBeanCom2<String>>> response) {
                        if (!hasView()) return;
                        // Only a missing body is treated as no data. A body whose data field is
                        // null still goes to the success callback below with null.
                        if (response.body() == null){
                            getView().OnFKyn3ViewNodata(response.message());
                            return;
                        }
                        // On success the view gets the FtkBeanCom2<String> from getData(), not the
                        // message text.
                        getView().OnFKyn3ViewSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHResults2<FtkBeanCom2<String>>> call, Throwable t) {
                        if (!hasView()) return;
                        String net_tips = BanbenUtils.getInstance().net_tips;;
                        getView().OnFKyn3ViewFail(net_tips);
                        call.cancel();
                    }
                });
    }
    /**
     * Builds the same {"id": assemId} body and calls the same get_kyn_xjz31 endpoint as
     * getPresenter2, with identical handling of results.
     */
    public void getPresenter3(String jiekou,String assemId) {
        JSONObject fanojectzj = new JSONObject();
        fanojectzj.put("id", assemId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),fanojectzj.toString());
        Re.INSTANCE.build(Biz1Api.class,getIdentifier()).get_kyn_xjz31(jiekou,body)
                .enqueue(new Callback<XHResults2<FtkBeanCom2<String>>>() {
                    @Override
                    public void onResponse(Call<XHResults2<FtkBeanCom2<String>>> call, Response<XHResults2<FtkBeanCom2<String>>> response) {
                        if (!hasView()) return;
                        if (response.body() == null){
                            getView().OnFKyn3ViewNodata(response.message());
                            return;
                        }
                        // As in getPresenter2, a null data field is passed through as a success
                        // value.
                        getView().OnFKyn3ViewSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<XHResults2<FtkBeanCom2<String>>> call, Throwable t) {
                        if (!hasView()) return;
                        // Failures report only the shared net_tips string.
                        String net_tips = BanbenUtils.getInstance().net_tips;;
                        getView().OnFKyn3ViewFail(net_tips);
                        call.cancel();
                    }
                });
    }
}
