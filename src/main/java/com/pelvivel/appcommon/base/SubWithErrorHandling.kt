/*
 * Handles a result/error pair for a BasePresenter: non-null results go to onNext, an ApiException
 * goes to onError and usually to presenter.progress, and a null results with no ApiException
 * produces a new ApiException for onError.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.ApiException

private class SubWithErrorHandling(
        private val onError: (Throwable) -> Unit,
        private val presenter: BasePresenter,
        private val onNext: (XHResults<*>) -> Unit
) : (XHResults<*>?, Throwable?) -> Unit {
    override fun invoke(results: XHResults<*>?, e: Throwable?) {
        if (null != results) {
            onNext.invoke(results)
        }
        if (e is ApiException) {
            onError.invoke(e)
            // Messages containing "~#*" are not passed to presenter.progress; a null message
            // becomes the text "null", so it passes the check and e.toString() is sent.
            if (!e.message.toString().contains("~#*")) presenter.progress.onError(e.message
                    ?: e.toString())
        } else if (results == null) {
            onError.invoke(ApiException(""))
        }
    }
}
