/*
 * Wraps a no-argument callback as an ApiException handler, dropping the exception that it is
 * given.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class GetZnst1ErrorHandler(private val onError: () -> Unit) :
    (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        onError()
    }
}
