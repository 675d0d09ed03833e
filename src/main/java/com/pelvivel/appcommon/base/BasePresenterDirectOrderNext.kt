/*
 * Adapts an OrderBean callback to take XHResults, forwarding the body field to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.OrderBean

class BasePresenterDirectOrderNext (private val onNext: (OrderBean)->Unit) : Function1<XHResults<OrderBean>, kotlin.Unit>{
    override fun invoke(it: XHResults<OrderBean>) = onNext(it.body)
}
