/*
 * Forwards the string map from the result's body directly to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

internal class BasePresenterGetTenectJSLambda1(private val onNext: (t: Map<String, String>) -> Unit) : Function1<XHResults<Map<String, String>>, Unit> {
    override fun invoke(result: XHResults<Map<String, String>>) {
        onNext.invoke(result.body)
    }
}
