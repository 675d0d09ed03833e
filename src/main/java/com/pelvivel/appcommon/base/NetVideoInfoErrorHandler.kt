/*
 * Drops the details of a failed video info request and just calls onError.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

/** 网络视频信息错误处理 */
internal class NetVideoInfoErrorHandler(private val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError()
    }
}
