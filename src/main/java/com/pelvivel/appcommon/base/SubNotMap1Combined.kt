/*
 * A non-null result goes to onNext, and a null result or an ApiException also triggers onError
 * with a new, empty-message ApiException.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

class SubNotMap1Combined(private val onError: (ApiException)->Unit,
                         private val onNext: (Any?) -> Unit): (Any?, Throwable?)->Unit{
    override fun invoke(p1: Any?, p2: Throwable?) {
        if(p1 != null){
            onNext(p1)
        }
        if(p1 == null || p2 is ApiException){
            onError(ApiException(""))
        }
    }
}
