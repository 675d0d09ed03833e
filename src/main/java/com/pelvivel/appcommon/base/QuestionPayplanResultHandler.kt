/*
 * Unwraps a payment plan response from XHResults and passes only its body on to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.QuestionPayplan

/** 获取付费方案响应 */
internal class QuestionPayplanResultHandler(private val onNext: (QuestionPayplan) -> Unit) : (XHResults<QuestionPayplan>) -> Unit {
    override fun invoke(it: XHResults<QuestionPayplan>) {
        onNext(it.body)
    }
}
