/*
 * Adapts a no-argument callback to ApiException handling, and the exception itself is discarded.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

class ThroughSubmitOnError(private val onError: () -> Unit): (ApiException)->Unit{
    override fun invoke(it: ApiException) {
        onError()
    }
}
