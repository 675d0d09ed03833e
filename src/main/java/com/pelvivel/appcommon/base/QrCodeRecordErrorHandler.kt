/*
 * Drops the details of a failed scan record request and only calls onError.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

/** 扫描记录错误信息 */
internal class QrCodeRecordErrorHandler(private val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError()
    }
}
