// Stand-in for the CC live SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.dpupdate.service;

import com.bokecc.sdk.mobile.live.net.request.callback.RequestCallback;

/** Asks the SDK's server for the document player's update; this stand-in has no server and reports a failure. */
public class DpUpdateRequest<T> {

    public DpUpdateRequest(String url, RequestCallback<T> callback) {
        callback.onFailure(-1, "no update service");
    }
}
