/*
 * Turns an ApiException callback into a no-argument onError call, so the exception itself is not
 * passed on.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal class BasePresenterGetDataByScan2Lambda2(
    private val onError: () -> Unit,
) : Function1<ApiException, Unit> {
    override fun invoke(p1: ApiException) {
         onError()
    }
}
