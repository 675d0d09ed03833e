/*
 * Loads FtkBean5 results for a Ftiku8View from one of two endpoints. Both methods deliver the
 * result through the same view callbacks. gettiku looks up data with keys taken from a FtkBean5f1
 * row, and gettiku2 does so with a single string. In each callback, a missing view ends handling
 * at once. Otherwise the view receives the wrapped body, a no-data message or the shared
 * network-failure text.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.Re;
import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.newapi.iapi.Biz1Api;
import com.example.libxhnet.newapi.ibean.FtkBean5;
import com.example.libxhnet.newapi.ibean.FtkBean5f1;
import com.example.libxhnet.newapi.iview.Ftiku8View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ftiku8Presenter extends Presenter<Ftiku8View> {
    /**
     * Calls gettiku8 with the fixed first argument "1", followed by paperKey, key and
     * userPractiseKey read from the given row object. Those three are read before the call is
     * queued, so later changes to the row do not affect this request.
     */
    public void gettiku(FtkBean5f1 ftkModel1) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).gettiku8("1", ftkModel1.getPaperKey(), ftkModel1.getKey(), ftkModel1.getUserPractiseKey()).enqueue(new Callback<XHDataBase<FtkBean5>>() {
            @Override
            public void onResponse(Call<XHDataBase<FtkBean5>> call, Response<XHDataBase<FtkBean5>> response) {
                if (!hasView()) {
                    return;
                }
                FtkBean5f1 tempqztmpaper = new FtkBean5f1("", "", "", "", "", "");
                List<FtkBean5f1> data1 = new ArrayList<>();
                List<FtkBean5f1> data = new ArrayList<>();
                data.add(0, new FtkBean5f1("", "", "", "用户昵称", "得分", "排名"));
                data.add(0, new FtkBean5f1("", "", "", "", "", ""));
                FtkBean5 body = new FtkBean5();
                // A null body means Retrofit saw a non-2xx status, or the response had no content;
                // in that case the view gets the HTTP status message through OnFtiku8Nodata.
                if (response.body() == null) {
                    getView().OnFtiku8Nodata(response.message());
                } else {
                    if (response.body().getResults().getBody() == null) {
                        getView().OnFtiku8Nodata(response.message());
                    } else {
                        // Only a non-null wrapped payload counts as success; it is handed to the
                        // view unchanged.
                        getView().OnFtiku8Success(response.body().getResults().getBody());
                        call.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FtkBean5>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // Any failure before a response could be converted shows the shared net_tips text;
                // the Throwable is ignored.
                getView().OnFtiku8Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Sends the single string argument to gettiku81, with no other parameters. Results use the
     * same FtkBean5 type and the same view callbacks as gettiku, so the view handles both lists in
     * one place.
     */
    public void gettiku2(String ftkModel1) {
        Re.INSTANCE.build(Biz1Api.class, getIdentifier()).gettiku81(ftkModel1).enqueue(new Callback<XHDataBase<FtkBean5>>() {
            @Override
            public void onResponse(Call<XHDataBase<FtkBean5>> call, Response<XHDataBase<FtkBean5>> response) {
                if (!hasView()) {
                    return;
                }
                FtkBean5f1 tempqztmpaper = new FtkBean5f1("", "", "", "", "", "");
                List<FtkBean5f1> data1 = new ArrayList<>();
                List<FtkBean5f1> data = new ArrayList<>();
                data.add(0, new FtkBean5f1("", "", "", "用户昵称", "笔记点赞数", "排名"));
                data.add(0, new FtkBean5f1("", "", "", "", "", ""));
                FtkBean5 body = new FtkBean5();
                // As in gettiku, a null body and a null wrapped payload both map to OnFtiku8Nodata
                // with response.message().
                if (response.body() == null) {
                    getView().OnFtiku8Nodata(response.message());
                } else {
                    if (response.body().getResults().getBody() == null) {
                        getView().OnFtiku8Nodata(response.message());
                    } else {
                        getView().OnFtiku8Success(response.body().getResults().getBody());
                        call.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<XHDataBase<FtkBean5>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                getView().OnFtiku8Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
