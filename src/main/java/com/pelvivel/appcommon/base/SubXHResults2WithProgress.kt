/*
 * Routes a (result, error) pair: a non-null result goes to onNext, and an ApiException goes to
 * onError and, unless marked, to the presenter's progress.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

class SubXHResults2WithProgress(private val onError: (ApiException) -> Unit,
                                private val presenter: BasePresenter,
                                private val onNext: (Any?) -> Unit): (Any?, Throwable?)->Unit{
    override fun invoke(p1: Any?, p2: Throwable?) {
        if(p1 != null){
            onNext(p1)
        }
        if(p2 is ApiException){
            onError(p2)
            // messages marked with "~#*" are not reported through progress
            if(!p2.message.toString().contains("~#*")){
                presenter.progress.onError(p2.message?:"${p2}")
            }
        }else if(p1 == null){
            onError(ApiException(""))
        }
    }
}
