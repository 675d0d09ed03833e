// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk, libammsdk), not served by any registry: only the members this app calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
