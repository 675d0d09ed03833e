/*
 * Lets a no-argument callback serve as an ApiException handler, without reading the exception at
 * all.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class GetFxA3ErrorHandler(private val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        onError()
    }
}
