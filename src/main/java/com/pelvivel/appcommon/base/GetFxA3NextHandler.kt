/*
 * Forwards each FxBean1 unchanged to the wrapped callback, exposing the callback as a function
 * object.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.FxBean1

internal class GetFxA3NextHandler(private val onNext: (FxBean1) -> Unit) : (FxBean1) -> Unit {
    override fun invoke(bean: FxBean1) {
        onNext(bean)
    }
}
