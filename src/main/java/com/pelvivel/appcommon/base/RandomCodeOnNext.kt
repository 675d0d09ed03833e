/*
 * Unwraps an XHResults holding a string map and hands its body map to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

private class RandomCodeOnNext(private val onNext: (Map<String, String>) -> Unit
) : (XHResults<Map<String, String>>) -> Unit {

    override fun invoke(it: XHResults<Map<String, String>>) {
        onNext.invoke(it.body)
    }
}
