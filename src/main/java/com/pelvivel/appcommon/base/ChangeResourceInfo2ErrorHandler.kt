/*
 * On an API error, runs the caller's error callback first and only then logs the exception message
 * under the devuser tag.
 */
package com.pelvivel.appcommon.base

import android.util.Log
import com.example.libxhnet.oldapi.ApiException

private class ChangeResourceInfo2ErrorHandler(private val onError: () -> Unit):
    (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError()
        Log.d("devuser", "changeResourceInfo: ${it.message}")
    }
}
