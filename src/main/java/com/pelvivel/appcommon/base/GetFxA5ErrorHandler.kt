/*
 * Hands the exception's message to the callback as text; a null message arrives as the string
 * "null".
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class GetFxA5ErrorHandler(private val onError: (String) -> Unit) : (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        onError(exception.message.toString())
    }
}
