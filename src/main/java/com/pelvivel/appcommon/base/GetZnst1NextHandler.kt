/*
 * Forwards each ZnstBean1 unchanged to the wrapped callback, exposing the callback as a function
 * object.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.ZnstBean1

internal class GetZnst1NextHandler(private val onNext: (ZnstBean1) -> Unit) :
    (ZnstBean1) -> Unit {
    override fun invoke(bean: ZnstBean1) {
        onNext(bean)
    }
}
