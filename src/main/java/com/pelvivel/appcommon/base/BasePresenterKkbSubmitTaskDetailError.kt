/*
 * Adapts a no-argument error lambda to take an ApiException, dropping the exception itself.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

class BasePresenterKkbSubmitTaskDetailError (private val onError: ()->Unit) : Function1<ApiException, kotlin.Unit>{
    override fun invoke(it: ApiException) = onError()
}
