/*
 * Drops the network result entirely and only calls the no-argument callback.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

private class DelPromotionalFlagHandler(private val onNext: () -> Unit) : (XHResults<*>) -> Unit {
    override fun invoke(it: XHResults<*>) {
        onNext()
    }
}
