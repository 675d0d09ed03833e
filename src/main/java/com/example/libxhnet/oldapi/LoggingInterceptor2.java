/*
 * Logs each OkHttp exchange to the debug log: the request body is copied into a buffer and
 * decoded, and the call proceeds while it is timed. The response body is then fully buffered and
 * decoded from a clone, so the caller can still read it. A 401 status clears the stored user info
 * and token and shows a toast. Any status above 401 becomes an IOException whose message is the
 * status code.
 */
package com.example.libxhnet.oldapi;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.libutils.data.MmkvUtils;

import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 打印
 */
public class LoggingInterceptor2 implements Interceptor {
    /**
     * Tag shared by every log line written by intercept, including the error logs.
     */
    private static final String HTTP_TAG = "HTTP_LOG";

    /**
     * This is the fallback charset when a body has no content type or its content type names no
     * charset.
     */
    private final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取到request请求
        Request request = chain.request();
        String requestBody = null;
        RequestBody request_body_ = request.body();
        if (request_body_ != null) {
            //获取buffer
            Buffer buffer = new Buffer();
            // Writing into a separate buffer leaves the RequestBody able to write again for the
            // real send in proceed.
            request_body_.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = request_body_.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            //读取buffer,输出得到数据
            requestBody = buffer.readString(charset);
        }
        // Timing starts after the request body is read, so only chain.proceed and what runs below
        // it is measured; for example, a 250,000,000 ns gap becomes 250.
        long t1 = System.nanoTime();
        //发送请求
        Response response = chain.proceed(request);
        long took = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - t1);
        //获取response回来的body
        ResponseBody response_body_ = response.body();
        String responseBody = null;
        // hasBody judges from the request method, status and headers whether a body follows; when
        // it does not, as for a HEAD request, responseBody stays null.
        if (HttpHeaders.hasBody(response)) {
            BufferedSource bufferedSource = response_body_.source();
            // Asking for Long.MAX_VALUE bytes pulls the whole body into the source's buffer, so
            // the log holds the complete text.
            bufferedSource.request(Long.MAX_VALUE);
            //获取response得到buffer
            Buffer buffer = bufferedSource.getBuffer();
            Charset charset = UTF8;
            MediaType contentType = response_body_.contentType();
            if (contentType != null) {
                try {
                    //设置类型为本身
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    // An unsupported charset only prints the trace; charset keeps UTF-8 and
                    // decoding still goes ahead.
                    e.printStackTrace();
                }

            }
            //通过clone复制，获取responseBody
            responseBody = buffer.clone().readString(charset);
        }

        // Blank lines and start/end markers bracket one exchange so it stands out among other log
        // output.
        Log.d(HTTP_TAG, "                                              ");
        Log.d(HTTP_TAG, "---------------HTTP_LOG请求start--------------");
        Log.d(HTTP_TAG, "发送请求");
        Log.d(HTTP_TAG, String.format("method：%s", request.method()));
        Log.d(HTTP_TAG, String.format("url：%s", request.url()));
        Log.d(HTTP_TAG, String.format("请求headers: %s", request.headers()));
        Log.d(HTTP_TAG, String.format("请求body: %s", requestBody));

        Log.d(HTTP_TAG,
                String.format("收到响应 %s %s %ss", response.code(), response.message(), took));
        Log.d(HTTP_TAG, String.format("响应body：%s", responseBody));

        Log.d(HTTP_TAG, "---------------HTTP_LOG请求end----------------");
        Log.d(HTTP_TAG, "                                              ");
        try {
            // A 401 resets login state, but the response is still returned to the caller.
            if (response != null && response.code() == 401) {
                set_token_out();
            } else if (response != null && response.code() > 401) {
                throw new IOException("" + response.code());
            }
        } catch (Exception e) {
            // The IOException thrown for a status above 401 lands here and is thrown again with
            // the code as its message, so the caller sees a failure instead of the response; any
            // other exception is only logged.
            if (e instanceof UnknownHostException || (response != null && response.code() > 401)) {
                Log.e(HTTP_TAG,"intercept: e.getMessage()3" + e.getMessage());
                throw new IOException("" + response.code());
            } else {
                Log.e(HTTP_TAG,"intercept: e.getMessage()2" + e.getMessage());

            }
        }
        return response;
    }

    private void prntResponseLog(Context context) {
    }

    /**
     * Removes the cached userInfo entry and blanks the saved token, then shows a long toast saying
     * login expired while the app sat in the background.
     */
    private void set_token_out() {
        //应用处于后台拦截401错误
        MmkvUtils.getInstance().remove_common("userInfo");
        SPUtils.getInstance().put("token", "");
        ToastUtils.showLong("app长时间处于后台，登录信息失效。");
    }

}
