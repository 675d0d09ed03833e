/*
 * Unwraps an XHResults that carries a string map and hands only its body to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

class InformationDetailNext(private val onNext: (Map<String, String>) -> Unit) : (XHResults<Map<String, String>>) -> Unit {
    override fun invoke(it: XHResults<Map<String, String>>) {
        onNext.invoke(it.body)
    }
}
