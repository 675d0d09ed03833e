/*
 * Adapts a callback that takes Any so it can receive an XHResults, passing the whole result object
 * to onNext unchanged.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

internal class BasePresenterDeleteThroughLog1(private val onNext: (Any) -> Unit) :
    (XHResults<out Any>) -> Unit {
    override fun invoke(it: XHResults<out Any>) {
        onNext(it)
    }
}
