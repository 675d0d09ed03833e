/*
 * Logs an achievement ApiException with its stack trace, then gives onError a message. It uses the
 * exception's message, or its toString() if the message is null.
 */
package com.pelvivel.appcommon.base

import android.util.Log
import com.example.libxhnet.oldapi.ApiException

internal class BasePresenterGetAchievementBadges2(private val onError: (String) -> Unit) :
    (ApiException) -> Unit {
    override fun invoke(e: ApiException) {
        Log.e("BasePresenter", "Achievement API 错误: ${e.message}", e)
        onError(e.message ?: e.toString())
    }
}
