/*
 * Unwraps a promotional flag response and passes its body map to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

/** 获取营销标记响应 */
internal class PromotionalFlagResultHandler(private val onNext: (Map<String, String>) -> Unit) : (XHResults<out Map<String, String>>) -> Unit{
    override fun invoke(it: XHResults<out Map<String, String>>) {
        onNext(it.body)
    }
}
