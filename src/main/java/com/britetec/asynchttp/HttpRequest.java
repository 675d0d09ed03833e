package com.britetec.asynchttp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.britetec.asynchttp.interf.INetResult;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.json.JSONObject;

import java.io.IOException;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * Base of the app's request classes: posts form parameters, lets the subclass parse the JSON answer in
 * {@link #onRequestSuccess(JSONObject, int)} and then tells the {@link INetResult} by the request code.
 * The phoneMobile.do services answer {"result": code, "dataInfo": ...}, where "000" is success; any other result is
 * reported as an error with the server's code and message. The course services answer their own envelope, which
 * the subclasses read.
 */
public abstract class HttpRequest {

    /**
     * One client for every request; each request gets an HttpContext of its own over the client's shared one, where the
     * request's connection is kept: in the shared one, a request running beside another read that one's connection,
     * already given back, and failed with "Connection has been shut down".
     */
    private static final AsyncHttpClient CLIENT = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };
    private static final String SUCCESS = "000";

    protected Context mContext;
    protected INetResult mNetResult;

    public HttpRequest(Context context, INetResult netResult) {
        this.mContext = context;
        this.mNetResult = netResult;
    }

    /** Parses the answer of the request with this code. */
    public abstract void onRequestSuccess(JSONObject response, int requestCode) throws IOException;

    /**
     * Told, before the {@link INetResult}, that the form request with this code failed in transfer or was answered
     * with an error code, so that {@link #onRequestSuccess(JSONObject, int)} does not run for it; nothing by default.
     */
    protected void onRequestFailed(int requestCode) {
    }

    /** A phoneMobile.do request: the answer's "result" code is checked before the subclass parses it. */
    protected void postRequest(String url, RequestParams params, int requestCode) {
        post(url, params, requestCode, true);
    }

    /**
     * A phoneMobile.do request whose body is the given JSON text (the gift pack's answer upload); the answer is
     * checked and handed on as for {@link #postRequest(String, RequestParams, int)}.
     */
    protected void postRequest(String url, String json, final int requestCode) {
        if (!isConnected()) {
            if (mNetResult != null) {
                mNetResult.onNoConnect();
            }
            return;
        }
        CLIENT.post(mContext, serverUrl(url), new StringEntity(json, "UTF-8"), "application/json", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                String result = response.optString("result", SUCCESS);
                if (mNetResult == null) {
                    return;
                }
                if (!SUCCESS.equals(result)) {
                    mNetResult.onRequestError(requestCode, result, response.optString("msg"));
                    return;
                }
                try {
                    onRequestSuccess(response, requestCode);
                } catch (IOException e) {
                    mNetResult.onRequestFaild(String.valueOf(statusCode), e.getMessage());
                    return;
                }
                mNetResult.onRequestSuccess(requestCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (mNetResult != null) {
                    mNetResult.onRequestFaild(String.valueOf(statusCode), throwable != null ? throwable.getMessage() : "");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (mNetResult != null) {
                    mNetResult.onRequestFaild(String.valueOf(statusCode), throwable != null ? throwable.getMessage() : "");
                }
            }
        });
    }

    /** A request to the net-class course service, which answers in its own envelope. */
    protected void netClassPostRequest(String url, RequestParams params, int requestCode) {
        post(url, params, requestCode, false);
    }

    /** A request that records a received / watched course on the course service. */
    protected void receivePostRequest(String url, RequestParams params, int requestCode) {
        post(url, params, requestCode, false);
    }

    /** A request that checks an exchange code on the course service. */
    protected void checkCodePostRequest(String url, RequestParams params, int requestCode) {
        post(url, params, requestCode, false);
    }

    private void post(String url, RequestParams params, final int requestCode, final boolean checkResult) {
        if (!isConnected()) {
            if (mNetResult != null) {
                mNetResult.onNoConnect();
            }
            return;
        }
        CLIENT.post(mContext, serverUrl(url), params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                String result = response.optString("result", SUCCESS);
                if (checkResult && !SUCCESS.equals(result)) {
                    onRequestFailed(requestCode);
                    if (mNetResult != null) {
                        mNetResult.onRequestError(requestCode, result, response.optString("msg"));
                    }
                    return;
                }
                try {
                    onRequestSuccess(response, requestCode);
                } catch (IOException e) {
                    if (mNetResult != null) {
                        mNetResult.onRequestFaild(String.valueOf(statusCode), e.getMessage());
                    }
                    return;
                }
                if (mNetResult != null) {
                    mNetResult.onRequestSuccess(requestCode);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                fail(statusCode, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                fail(statusCode, throwable);
            }

            private void fail(int statusCode, Throwable throwable) {
                onRequestFailed(requestCode);
                if (mNetResult != null) {
                    mNetResult.onRequestFaild(String.valueOf(statusCode), throwable != null ? throwable.getMessage() : "");
                }
            }
        });
    }

    private boolean isConnected() {
        // Fragments make their requests in field initializers, before they have an activity: without a context
        // there is nothing to ask, and the request goes out.
        if (mContext == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * The address to call: the system property xh.base_url (the same one XHConfig reads) takes the place of the
     * scheme and host when it is set.
     */
    private static String serverUrl(String url) {
        String base = System.getProperty("xh.base_url");
        if (base == null) {
            return url;
        }
        int slash = url.indexOf('/', url.indexOf("://") + 3);
        String path = slash < 0 ? "" : url.substring(slash + 1);
        return (base.endsWith("/") ? base : base + "/") + path;
    }
}
