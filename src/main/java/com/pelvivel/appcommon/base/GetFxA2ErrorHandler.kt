/*
 * Turns a no-argument callback into an ApiException handler; the exception's details are dropped.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class GetFxA2ErrorHandler(private val onError: () -> Unit) :
    (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        onError()
    }
}
