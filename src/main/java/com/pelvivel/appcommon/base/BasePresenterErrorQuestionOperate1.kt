/*
 * Discards the XHResults it receives and calls onNext with no arguments, as a plain completion
 * signal.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

internal class BasePresenterErrorQuestionOperate1(private val onNext: () -> Unit) :
    (XHResults<out Any>) -> Unit {
    override fun invoke(it: XHResults<out Any>) {
        onNext()
    }
}
