package com.britetec.asynchttp.interf;

/**
 * What a screen or presenter hears back from an {@link com.britetec.asynchttp.HttpRequest}: success of a request
 * (by its request code, the parsed data stays on the request object), a server-side error with the server's code
 * and text, a failed transfer, or no network at all.
 */
public interface INetResult {

    void onRequestSuccess(int requestCode);

    void onRequestError(int requestCode, String errorCode, String errorInfo);

    void onRequestFaild(String errorNo, String errorMessage);

    void onNoConnect();
}
