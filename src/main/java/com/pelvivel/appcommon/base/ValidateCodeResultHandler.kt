/*
 * Ignores what the result holds, body included, and calls the no-argument callback for every
 * XHResults of any type.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

/**
 * 验证验证码成功回调
 */
internal class ValidateCodeResultHandler(
        private val onNext: () -> Unit)
    : (XHResults<out Any>) -> Unit {

    override operator fun invoke(it: XHResults<out Any>): Unit = onNext.invoke()
}
