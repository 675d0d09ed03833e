/*
 * Adapts a no-argument callback to accept an ApiException, which it ignores, so only the failure
 * is signalled.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class GetKyn1Cate1ErrorHandler(private val onError: () -> Unit) :
    (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        onError()
    }
}
