/*
 * Sends each FxBean2 unchanged to the wrapped callback, exposing the callback as a function
 * object.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.FxBean2

internal class GetFxA6NextHandler(private val onNext: (FxBean2) -> Unit) : (FxBean2) -> Unit {
    override fun invoke(bean: FxBean2) {
        onNext(bean)
    }
}
