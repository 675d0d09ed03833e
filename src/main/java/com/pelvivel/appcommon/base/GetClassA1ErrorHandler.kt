/*
 * Wraps a no-argument callback as an ApiException handler, ignoring the exception itself.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class GetClassA1ErrorHandler(private val onError: () -> Unit) :
    (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        onError()
    }
}
