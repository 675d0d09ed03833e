/*
 * Adapts a no-argument callback to take an ApiException, ignoring its contents, so only the
 * failure is signalled.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class GetZp1ErrorHandler(private val onError: () -> Unit) :
    (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        onError()
    }
}
