/*
 * Reports an ApiException to onError as text, falling back to toString() whenever the message is
 * null.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class BasePresenterGetFxALambda2(private val onError: (String) -> Unit) : Function1<ApiException, Unit> {
    override fun invoke(p1: ApiException) {
        this.onError.invoke(p1.message ?: p1.toString())
    }
}
