/*
 * Handles a result/error pair: a non-null results goes to onNext first; then, if results is null
 * or e is an ApiException, onError receives a newly built ApiException instead of e, so both
 * callbacks may run.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.ApiException

private class Sub2ErrorHandling( private val onError: (Throwable) -> Unit,private val onNext: (XHResults<*>) -> Unit
 ) :(XHResults<*>?,Throwable?) ->Unit{
    override fun invoke(results: XHResults<*>?, e: Throwable?) {
        if (null != results) {
            onNext.invoke(results)
        }
        if (results == null || e is Exception && e is ApiException) {
            onError.invoke(ApiException(""))
        }
    }
}
