// Stand-in for the CC live SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.net.request.callback;

public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFailure(int code, String msg);
}
