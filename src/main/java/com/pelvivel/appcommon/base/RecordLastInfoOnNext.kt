/*
 * Forwards the whole XHResults, not only its body, to onNext unchanged.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

private class RecordLastInfoOnNext(private val onNext: (XHResults<*>) -> Unit
) : (XHResults<*>) -> Unit {

    override fun invoke(it: XHResults<*>) {
        onNext.invoke(it)
    }
}
