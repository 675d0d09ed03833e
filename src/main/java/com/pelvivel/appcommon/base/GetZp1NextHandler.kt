/*
 * Forwards each ZnstBean1 unchanged to the wrapped callback, so the callback can be passed as a
 * function.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.ZnstBean1

internal class GetZp1NextHandler(private val onNext: (ZnstBean1) -> Unit) :
    (ZnstBean1) -> Unit {
    override fun invoke(bean: ZnstBean1) {
        onNext(bean)
    }
}
