/*
 * Wraps a callback that takes a PayQuery so it can accept the XHResults wrapper, passing on only
 * its body.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.PayQuery

private class OrderPayQueryOnNext(private val onNext: (PayQuery) -> Unit
) : (XHResults<PayQuery>) -> Unit {

    override fun invoke(it: XHResults<PayQuery>) {
        onNext.invoke(it.body)
    }
}
