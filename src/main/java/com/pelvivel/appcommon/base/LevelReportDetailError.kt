/*
 * Error callback that discards the ApiException and only runs the no-argument onError action.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

class LevelReportDetailError(private val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError()

    }

}
