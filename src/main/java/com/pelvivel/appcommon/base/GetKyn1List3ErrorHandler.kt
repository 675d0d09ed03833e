/*
 * Lets a no-argument callback act as an ApiException handler, so only the fact of failure reaches
 * the caller.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class GetKyn1List3ErrorHandler(private val onError: () -> Unit) :
    (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        onError()
    }
}
