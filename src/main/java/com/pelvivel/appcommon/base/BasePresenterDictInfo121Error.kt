/*
 * Adapts a no-argument error lambda to take an ApiException, which it ignores.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

class BasePresenterDictInfo121Error (private val onError: ()->Unit) : Function1<ApiException, kotlin.Unit>{
    override fun invoke(it: ApiException) = onError()
}
