/*
 * Splits a (result, error) pair into callbacks: a non-null result goes to onNext, and an
 * ApiException goes to onError and, unless its message holds the marker, to the presenter's
 * progress.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

class BasePresenterSubNotMap3(private val onError: (ApiException)->Unit,
                              private val presenter: BasePresenter,
                              private val onNext: (Any) -> Unit): (Any?, Throwable?)->Unit {
    override fun invoke(t: Any?, e: Throwable?) {
        if(t!=null){
            onNext(t)
        }
        if(e is ApiException){
            onError(e)
            // messages marked with "~#*" are not reported through progress
            if(!e.message.toString().contains("~#*")){
                // A null message reads as "null" above, so it still gets reported here, using the
                // exception's string form.
                presenter.progress.onError(e.message?:"${e}")
            }
        }
    }
}
