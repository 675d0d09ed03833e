// Stand-in for okhttputils (com.zhy.http.okhttp), not served by any registry: only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** Receives an answer as text. */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(Call call, String response);
}
