/*
 * Converts a network result of any type into a bare completion callback.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

private class CollectQuestionOperateHandler(private val onNext: () -> Unit) : (XHResults<*>) -> Unit {
    override fun invoke(it: XHResults<*>) {
        onNext()
    }
}
