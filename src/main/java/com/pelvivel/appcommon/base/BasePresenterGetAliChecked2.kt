/*
 * Turns any ApiException into a call to onError with no arguments; the exception's details are not
 * passed on.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class BasePresenterGetAliChecked2(private val onError: () -> Unit) :
    (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError()
    }
}
