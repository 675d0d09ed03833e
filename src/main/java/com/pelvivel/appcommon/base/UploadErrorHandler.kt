/*
 * Turns an ApiException callback into a string callback, passing the exception message, or "" when
 * that message is null.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class UploadErrorHandler(
        private val onError: (String) -> Unit)
    : (ApiException) -> Unit {

    override operator fun invoke(it: ApiException): Unit = onError.invoke(it.message ?: "")
}
