/*
 * Accepts an XHResults of any type, ignores its content and runs onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

internal class PostRecordDdurationOnNext(private val onNext: () -> Unit
) : (XHResults<*>) -> Unit {

    override fun invoke(it: XHResults<*>) {
        onNext.invoke()
    }
}
