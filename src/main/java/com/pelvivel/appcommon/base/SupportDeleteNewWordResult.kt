/*
 * Wraps an XHResults callback and passes each result to it unchanged.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

class SupportDeleteNewWordResult(private val onNext: (XHResults<*>) -> Unit): (XHResults<*>)->Unit{
    override fun invoke(it: XHResults<*>) {
        onNext(it)
    }
}
