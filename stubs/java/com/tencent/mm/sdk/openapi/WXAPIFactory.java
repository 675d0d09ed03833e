// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk, libammsdk), not served by any registry: only the members this app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/** WeChat is not installed here: registering fails and no payment request is sent (the order stays unpaid). */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
