/*
 * Logs a failed badge request with its stack trace and hands onError the message, or toString()
 * when the message is null.
 */
package com.pelvivel.appcommon.base

import android.util.Log

import com.example.libxhnet.oldapi.ApiException

/** 徽章 API 请求失败响应 */
internal class RecallBadgesErrorHandler(private val onError: (String) -> Unit) : (ApiException) -> Unit {
    override fun invoke(e: ApiException) {
        Log.e("BasePresenter", "Achievement API 错误: ${e.message}", e)
        onError(e.message ?: e.toString())
    }
}
