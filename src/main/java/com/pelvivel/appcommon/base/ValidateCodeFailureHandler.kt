/*
 * Calls the no-argument error callback on any ApiException, without passing on the exception or
 * its message.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class ValidateCodeFailureHandler(
        private val onError: () -> Unit)
    : (ApiException) -> Unit {

    override operator fun invoke(it: ApiException): Unit = onError.invoke()
}
