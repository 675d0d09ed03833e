/*
 * Ignores the ApiException it receives and only signals failure through onError().
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class BasePresenterGetTenectJSLambda2(private val onError: () -> Unit) : Function1<ApiException, Unit> {
    override fun invoke(p1: ApiException) {
        onError()
    }
}
