/*
 * Unwraps the SupportWrongWord body from the result and forwards it directly to onNext, leaving it
 * unchanged.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.SupportWrongWord

internal class BasePresenterGetSupportWrongWordLambda1(private val onNext: (t: SupportWrongWord) -> Unit) : Function1<XHResults<SupportWrongWord>, Unit> {
    override fun invoke(result: XHResults<SupportWrongWord>) {
        onNext.invoke(result.body);
    }
}
