/*
 * Overwrites an API error's message in place with a fixed string unless it exactly equals one of
 * three kept messages; a null message is overwritten too.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal object AdvertisingPvErrorFilter : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        if (it.message != "网络异常，请稍后再试" &&
            it.message != "无法连接到服务器" && it.message != "连接超时") {
            it.message = "忽略"
        }
    }
}
