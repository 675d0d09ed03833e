/*
 * Hands the String-to-String map body of an XHResults to onNext, and skips the call entirely when
 * body is null.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

private class BasePresenterGetLoginTypeOnNext constructor(private val onNext: (Map<String,String>) -> Unit): (XHResults<Map<String,String>>) -> Unit {
    override fun invoke(it: XHResults<Map<String,String>>) {
        it.body?.let { onNext.invoke(it) }
    }
}
