/*
 * Unwraps an XHResults<ThroughHome> and passes its body to onNext as it is.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.ThroughHome

internal class BasePresenterGetThroughHomeLambda1(private val onNext: (t: ThroughHome) -> Unit) : Function1<XHResults<ThroughHome>, Unit> {
    override fun invoke(result: XHResults<ThroughHome>) {
        onNext.invoke(result.body);
    }
}
