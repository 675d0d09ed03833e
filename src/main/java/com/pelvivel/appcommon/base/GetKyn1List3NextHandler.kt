/*
 * Receives an XHResults and hands only its body, an FtkBeanCom2 of BookRes, to the callback, which
 * never sees the XHResults wrapper.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.BookRes

internal class GetKyn1List3NextHandler(private val onNext: (FtkBeanCom2<BookRes>) -> Unit) :
    (XHResults<FtkBeanCom2<BookRes>>) -> Unit {
    override fun invoke(result: XHResults<FtkBeanCom2<BookRes>>) {
        onNext(result.body)
    }
}
