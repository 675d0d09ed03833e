/*
 * Hands a raw OkHttp ResponseBody to onNext untouched.
 */
package com.pelvivel.appcommon.base

import okhttp3.ResponseBody

class LoadingPatchNext constructor(private val onNext: (ResponseBody) -> Unit) : (ResponseBody) -> Unit {
    override fun invoke(it: ResponseBody) {
        onNext.invoke(it)
    }
}
