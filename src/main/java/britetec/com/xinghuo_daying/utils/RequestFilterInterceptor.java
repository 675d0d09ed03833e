/*
 * Rejects a request while an identical one is still in flight. The key is the URL plus the body
 * text. It is kept in the list from the moment the request proceeds until a response or an
 * exception comes back. A repeat with a matching key throws a RuntimeException with the message
 * "ignore", unless the key contains one of the listed path fragments.
 */
package britetec.com.xinghuo_daying.utils;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class RequestFilterInterceptor implements Interceptor {

    private List<String> filter = new ArrayList<>();
    private Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        // The body is written into a buffer so its text can become part of the key.
        Buffer requestBuffer = new Buffer();
        if (requestBody != null) {
            requestBody.writeTo(requestBuffer);
        }
        Charset charset = null;
        if (requestBody != null) {
            MediaType contentType = requestBody.contentType();
            if (contentType != null) charset = contentType.charset(UTF8);
        }
        // Body text is read only when the body declares a content type; charset(UTF8) falls back
        // to UTF-8 when none is named. Without a content type, the key is the URL alone.
        String reqstr = charset != null ? requestBuffer.readString(charset) : "";
        String reqKey = request.url().toString() + reqstr;
        if (filter.contains(reqKey)) {
            Log.d("intercept:请求重复 ", reqKey);
            // Keys containing these fragments may repeat. Each call adds one entry and later
            // removes one, so the list stays balanced.
            if (!(
                    reqKey.contains("gift/activation_codes")
                    || reqKey.contains("users/center/info")
                    || reqKey.contains("base/fragment/sections")
                    || reqKey.contains("specials/papers")
                    || reqKey.contains("specials/reports/ability")
                    || reqKey.contains("base/banners")
                    || reqKey.contains("scan/codes")
                    || reqKey.contains("goods/network_courses/")
                    || reqKey.contains("specials/words/wrongs")
            )) {
                throw new RuntimeException("ignore");
            }
        }
        filter.add(reqKey);
        try {
            Response response = chain.proceed(request);
            // The key is removed on both success and failure, so the same request can be sent
            // again once the earlier one has finished.
            filter.remove(reqKey);
            return response;
        } catch (Exception e) {
            filter.remove(reqKey);
            throw e;
        }
    }
}
