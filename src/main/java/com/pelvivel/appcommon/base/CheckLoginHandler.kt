/*
 * Maps the body's isValid entry to a Boolean: only exactly "1" gives true, while a missing key or
 * any other value gives false.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

private class CheckLoginHandler(private val onNext: (Boolean) -> Unit) :
    (XHResults<out Map<String, String>>) -> Unit {
    override fun invoke(it: XHResults<out Map<String, String>>) {
        if (it.body["isValid"] == "1") {
            onNext(true)
        } else {
            onNext(false)
        }
    }
}
