/*
 * Accepts an XHResults and forwards it, typed as Any, to the wrapped callback.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

class SupportDeleteWrongWordResult(private val onNext: (Any) -> Unit): (XHResults<*>)->Unit{
    override fun invoke(it: XHResults<*>) {
        onNext(it)
    }
}
