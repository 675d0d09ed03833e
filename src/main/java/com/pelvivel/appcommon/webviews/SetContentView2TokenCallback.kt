/*
 * Answers a bridge request with one comma-joined string of the stored user token, user id, a fixed
 * number and the user's grade, with each missing value becoming an empty string, and then logs the
 * same fields minus the token.
 */
package com.pelvivel.appcommon.webviews

import android.util.Log
import com.example.libxhnet.SpUtil
import com.github.lzyzsd.jsbridge.CallBackFunction

internal class SetContentView2TokenCallback(val callBack: CallBackFunction?) : () -> Unit {

    override fun invoke() {
        // With a null callBack nothing is sent and nothing is logged.
        callBack?.let {
            val token = "${SpUtil.getUser().token ?: ""},${SpUtil.getUser().userId ?: ""},210951669544977408,${SpUtil.getUserInfo().grade ?: ""}"
            it.onCallBack(token)
        }
        callBack?.let {
            // the token itself is left out of the log
            val info = "${SpUtil.getUser().userId ?: ""},210951669544977408,${SpUtil.getUserInfo().grade ?: ""}"
            Log.e("BRIDGE-TOKEN", info)
        }
    }
}
