// Stand-in for okhttputils (com.zhy.http.okhttp), not served by any registry: only the members this app calls.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** GET requests on OkHttp: OkHttpUtils.get().url(u).build().execute(callback). */
public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostBuilder post() {
        return new PostBuilder();
    }

    /** A POST with an empty form body; the parameters ride in the URL. */
    public static class PostBuilder {
        private String url;

        public PostBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).post(new okhttp3.FormBody.Builder().build()).build());
        }
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Hands the answer's text to the callback on the main thread. */
        public void execute(final StringCallback callback) {
            final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(() -> callback.onError(call, e));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IOException("HTTP " + response.code());
                        }
                        final String text = response.body().string();
                        main.post(() -> callback.onResponse(call, text));
                    } catch (final IOException e) {
                        main.post(() -> callback.onError(call, e));
                    }
                }
            });
        }

        /** Downloads the answer into the callback's file. */
        public void execute(final FileCallBack callback) {
            // Unlike okhttputils, which hands FileCallBack's progress, result and error to the
            // main thread, this stub calls inProgress, onResponse and onError on OkHttp's worker
            // thread, so a callback that touches views must post to the main thread itself.
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onError(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IOException("HTTP " + response.code());
                        }
                        long total = response.body().contentLength();
                        File dir = new File(callback.destFileDir);
                        dir.mkdirs();
                        File file = new File(dir, callback.destFileName);
                        long done = 0;
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                done += n;
                                callback.inProgress(total > 0 ? done * 1f / total : 0f, total);
                            }
                        }
                        callback.onResponse(call, file);
                    } catch (IOException e) {
                        callback.onError(call, e);
                    }
                }
            });
        }
    }
}
