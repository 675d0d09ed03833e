/*
 * Signals completion on any network result, without inspecting the result's body or status.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

private class ClearQrcodeRecordHandler(private val onNext: () -> Unit) : (XHResults<*>) -> Unit {
    override fun invoke(it: XHResults<*>) {
        onNext()
    }
}
