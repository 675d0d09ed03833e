/*
 * Wraps a no-argument callback as an ApiException handler, so the caller learns only that a
 * failure happened.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class GetFxA6ErrorHandler(private val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        onError()
    }
}
