/*
 * Turns a no-argument callback into an ApiException handler that signals failure without reading
 * the exception.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class GetZnst2ErrorHandler(private val onError: () -> Unit) :
    (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        onError()
    }
}
