/*
 * Adapts a GoodBookDetail callback to take XHResults, forwarding only the body field to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.GoodBookDetail

class BasePresenterGoodDetailNext (private val onNext: (GoodBookDetail)->Unit) : Function1<XHResults<GoodBookDetail>, kotlin.Unit>{
    override fun invoke(it: XHResults<GoodBookDetail>) = onNext(it.body)
}
