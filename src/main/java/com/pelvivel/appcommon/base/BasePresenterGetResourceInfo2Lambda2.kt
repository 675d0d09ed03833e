/*
 * Forwards an ApiException's message to onError, and a null message arrives as the text "null"
 * through toString().
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class BasePresenterGetResourceInfo2Lambda2(private val onError: (String) -> Unit) : Function1<ApiException, Unit> {
    override fun invoke(throwable: ApiException) {
        this.onError.invoke(throwable.message.toString())
    }
}
