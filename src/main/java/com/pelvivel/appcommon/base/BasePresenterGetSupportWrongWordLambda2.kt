/*
 * Turns any ApiException into a call to a no-argument onError, dropping the exception's content.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class BasePresenterGetSupportWrongWordLambda2(private val onError: () -> Unit) : Function1<ApiException, Unit> {
    override fun invoke(p1: ApiException) {
        onError();
    }
}
