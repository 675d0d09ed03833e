/*
 * Sends a JSON body built from either exercise-note or coterie-topic fields to one of two Biz1Api
 * endpoints and reports the outcome to an Ftiku12View. Both get and get2 choose the field set by
 * position, enqueue the call asynchronously, and route the reply to OnFtiku12Success,
 * OnFtiku12Nodata or OnFtiku12Fail. Each callback passes the caller's position back, so the view
 * can tell which request answered. get reports the results' message, while get2 reports the
 * decoded TikuBean6 body, and no state is kept between calls.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.iview.Ftiku12View;
import com.example.libxhnet.oldapi.bean.TikuBean6;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ftiku12Presenter extends Presenter<Ftiku12View> {
    /**
     * thumbsUpType and type are sent only when position is 4, and exerciseKey, questionKey,
     * materialKey, content and isPublic are sent only otherwise; key and paperKey go out under
     * different JSON names in each branch. position is final because the anonymous callback
     * captures it.
     */
    public void get(String thumbsUpType, String type, final int position, String token, String key, String exerciseKey,
                    String paperKey, String questionKey, String materialKey, String content, String isPublic) {
        JSONObject json = new JSONObject();
        // position 4 sends coterie topic fields, every other position sends exercise note fields
        if (position == 4) {
            // For example, position 4 with paperKey "p" and key "t" yields coterieKey "p" and
            // topicKey "t", so paperKey doubles as the coterie key.
            json.put("coterieKey", paperKey);
            json.put("topicKey", key);
            json.put("type", type);
            json.put("thumbsUpType", thumbsUpType);
        } else {
            json.put("key", key);
            json.put("exerciseKey", exerciseKey);
            json.put("paperKey", paperKey);
            json.put("questionKey", questionKey);
            json.put("materialKey", materialKey);
            json.put("content", content);
            json.put("isPublic", isPublic);
        }
        // OkHttp encodes the JSON string with the UTF-8 charset named in the media type.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"), json.toString());
        Call<XHDataBase<Object>> call = Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .mybiji2(token, requestBody);
        // enqueue returns at once, and the callbacks run later, by which time the view may no
        // longer be attached.
        call.enqueue(new Callback<XHDataBase<Object>>() {
            @Override
            public void onResponse(Call<XHDataBase<Object>> call, Response<XHDataBase<Object>> response) {
                if (!hasView()) return;
                // Retrofit leaves body() null for non-2xx replies, so the HTTP status message is
                // handed to the view instead.
                if (response.body() == null) {
                    getView().OnFtiku12Nodata(response.message(), position);
                    return;
                }
                // A reply whose results body is null is also treated as no data, even though the
                // success branch below reports getMsg rather than the body.
                if (response.body().getResults().getBody() == null) {
                    getView().OnFtiku12Nodata(response.message(), position);
                    return;
                }
                getView().OnFtiku12Success(response.body().getResults().getMsg(), position);
                // cancel is reached only after a success; the no-data returns above skip it.
                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<Object>> call, Throwable t) {
                if (!hasView()) return;
                // Network or conversion failures give the view a shared network-tip text from
                // BanbenUtils rather than anything from the Throwable.
                getView().OnFtiku12Fail(BanbenUtils.getInstance().net_tips, position);
                call.cancel();
            }
        });
    }

    /**
     * Builds the same JSON as get for the same arguments, but posts it through mybiji22 and
     * expects a TikuBean6 result.
     */
    public void get2(String thumbsUpType, String type, final int position, String token, String key, String exerciseKey,
                     String paperKey, String questionKey, String materialKey, String content, String isPublic) {
        JSONObject json = new JSONObject();
        // position 4 sends coterie topic fields, every other position sends exercise note fields
        if (position == 4) {
            json.put("coterieKey", paperKey);
            json.put("topicKey", key);
            json.put("type", type);
            json.put("thumbsUpType", thumbsUpType);
        } else {
            json.put("key", key);
            json.put("exerciseKey", exerciseKey);
            json.put("paperKey", paperKey);
            json.put("questionKey", questionKey);
            json.put("materialKey", materialKey);
            json.put("content", content);
            json.put("isPublic", isPublic);
        }
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"), json.toString());
        Call<XHDataBase<TikuBean6>> call = Re.INSTANCE.build(Biz1Api.class, getIdentifier())
                .mybiji22(token, requestBody);
        call.enqueue(new Callback<XHDataBase<TikuBean6>>() {
            @Override
            public void onResponse(Call<XHDataBase<TikuBean6>> call, Response<XHDataBase<TikuBean6>> response) {
                if (!hasView()) return;
                if (response.body() == null) {
                    getView().OnFtiku12Nodata(response.message(), position);
                    return;
                }
                if (response.body().getResults().getBody() == null) {
                    getView().OnFtiku12Nodata(response.message(), position);
                    return;
                }
                // Unlike get, the success callback receives the TikuBean6 body itself.
                getView().OnFtiku12Success(response.body().getResults().getBody(), position);
                call.cancel();
            }

            @Override
            public void onFailure(Call<XHDataBase<TikuBean6>> call, Throwable t) {
                if (!hasView()) return;
                getView().OnFtiku12Fail(BanbenUtils.getInstance().net_tips, position);
                call.cancel();
            }
        });
    }
}
