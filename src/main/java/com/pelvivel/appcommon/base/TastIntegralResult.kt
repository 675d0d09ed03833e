/*
 * Takes an XHResults response and passes only its body, a map of strings, to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

class TastIntegralResult(private val onNext: (Map<String,String>) -> Unit): (XHResults<Map<String,String>>)->Unit{
    override fun invoke(it: XHResults<Map<String,String>>) {
        onNext(it.body)
    }
}
