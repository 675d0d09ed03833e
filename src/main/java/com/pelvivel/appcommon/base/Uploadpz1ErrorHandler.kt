/*
 * Turns an ApiException callback into a no-argument error callback and drops the exception.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class Uploadpz1ErrorHandler(private val onError: () -> Unit)
    : (ApiException) -> Unit {

    override operator fun invoke(it: ApiException): Unit = onError.invoke()
}
