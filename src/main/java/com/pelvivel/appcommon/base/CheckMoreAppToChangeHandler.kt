/*
 * Unwraps a network result and forwards its string map body unchanged to the callback.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

private class CheckMoreAppToChangeHandler(private val onNext: (Map<String, String>) -> Unit) :
    (XHResults<out Map<String, String>>) -> Unit {
    override fun invoke(it: XHResults<out Map<String, String>>) {
        onNext(it.body)
    }
}
