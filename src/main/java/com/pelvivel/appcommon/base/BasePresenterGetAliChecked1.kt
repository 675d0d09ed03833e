/*
 * Unwraps an XHResults holding a string map and passes only its body to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

internal class BasePresenterGetAliChecked1(private val onNext: (Map<String, String>) -> Unit) :
    (XHResults<out Map<String, String>>) -> Unit {
    override fun invoke(it: XHResults<out Map<String, String>>) {
        onNext(it.body)
    }
}
