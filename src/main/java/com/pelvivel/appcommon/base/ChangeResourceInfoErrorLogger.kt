/*
 * Handles API errors only by logging their message under the devuser tag, with no callback.
 */
package com.pelvivel.appcommon.base

import android.util.Log
import com.example.libxhnet.oldapi.ApiException

private object ChangeResourceInfoErrorLogger : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        Log.d("devuser", "changeResourceInfo: ${it.message}")
    }
}
