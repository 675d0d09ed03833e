/*
 * Calls onNext with no arguments whenever a response arrives, and the response content is ignored.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

class UnbindIdentityResult(private val onNext: () -> Unit): (XHResults<Map<String, String>>)-> Unit{
    override fun invoke(it: XHResults<Map<String, String>>) {
        onNext()
    }
}
