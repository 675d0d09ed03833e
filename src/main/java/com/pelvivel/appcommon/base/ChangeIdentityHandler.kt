/*
 * Ignores the string map carried by a network result and just invokes the no-argument callback.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

private class ChangeIdentityHandler(private val onNext: () -> Unit) :
    (XHResults<out Map<String, String>>) -> Unit {
    override fun invoke(it: XHResults<out Map<String, String>>) {
        onNext()
    }
}
