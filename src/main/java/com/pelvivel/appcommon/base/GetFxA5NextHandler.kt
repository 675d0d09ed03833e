/*
 * Passes each FxBean2 straight to the wrapped callback, so the callback can be used as a function
 * object.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.FxBean2

internal class GetFxA5NextHandler(private val onNext: (FxBean2) -> Unit) : (FxBean2) -> Unit {
    override fun invoke(bean: FxBean2) {
        onNext(bean)
    }
}
