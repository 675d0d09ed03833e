package britetec.com.xinghuo_daying.api;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.utils.SpUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The earlier version's Retrofit client. It talks to the program's server address
 * (com.example.libxhnet.BASE_URL) and sends the saved login (Authorization, cached in
 * Config.authorization until the login changes) plus the request header parameters of
 * RequestHeader with every call.
 */
public class Api {

    private static Api instance;

    public final ApiService service;

    private Api() {
        this(com.example.libxhnet.XHConfigKt.getBASE_URL());
    }

    private Api(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    if (Config.authorization == null) {
                        Config.authorization = SpUtil.getAuthorization();
                    }
                    RequestHeader header = new RequestHeader();
                    header.setToken(Config.authorization);
                    header.setTerminal(1);
                    header.setVersion(com.blankj.utilcode.util.AppUtils.getAppVersionName());
                    header.setSectionCode(SpUtil.getSectionCode());
                    header.setGiftType(SpUtil.getGiftType());
                    Request.Builder request = chain.request().newBuilder()
                            .header("RequestHeader", new Gson().toJson(header));
                    if (!TextUtils.isEmpty(Config.authorization)) {
                        request.header("Authorization", Config.authorization);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /** The about screen's hidden switch (tapped eleven times): from now on the client talks plain http to the same server. */
    public void changeToHttp() {
        synchronized (Api.class) {
            instance = new Api(com.example.libxhnet.XHConfigKt.getBASE_URL().replaceFirst("^https://", "http://"));
        }
    }

    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }
}
