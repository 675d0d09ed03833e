/*
 * Receives an XHResults and passes just its body, an FtkBeanCom2 of Tab, to the callback, which
 * never sees the XHResults wrapper.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.Tab

internal class GetKyn1List1NextHandler(private val onNext: (FtkBeanCom2<Tab>) -> Unit) :
    (XHResults<FtkBeanCom2<Tab>>) -> Unit {
    override fun invoke(result: XHResults<FtkBeanCom2<Tab>>) {
        onNext(result.body)
    }
}
