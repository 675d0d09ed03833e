/*
 * Unwraps the body of a typed network result and hands only that AnswerInfo to the caller's
 * callback.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.AnswerInfo

internal class AnswerInfoHandler(private val onNext: (AnswerInfo) -> Unit) :
    (XHResults<AnswerInfo>) -> Unit {
    override fun invoke(it: XHResults<AnswerInfo>) {
        onNext(it.body)
    }
}
