/*
 * Wraps a callback that takes an OrderDetail so it can accept the XHResults wrapper, passing on
 * only its body.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.OrderDetail

private class OrderDetailOnNext(private val onNext: (OrderDetail) -> Unit
) : (XHResults<OrderDetail>) -> Unit {

    override fun invoke(it: XHResults<OrderDetail>) {
        onNext.invoke(it.body)
    }
}
