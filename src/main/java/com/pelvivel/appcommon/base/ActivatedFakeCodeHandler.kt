/*
 * Adapts a network result callback into a plain signal, ignoring the result's contents.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

internal class ActivatedFakeCodeHandler(private val onNext: () -> Unit) : (XHResults<*>) -> Unit {
    override fun invoke(it: XHResults<*>) {
        onNext()
    }
}
