/*
 * Maps an isValid string to a Boolean: only "1" gives true, and "0", a missing key or any other
 * value gives false.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

class IsValidOfNetcourseNext(private val onNext: (Boolean) -> Unit) : (XHResults<Map<String, String>>) -> Unit {
    override fun invoke(it: XHResults<Map<String, String>>) {
        if (it.body["isValid"] == "0") onNext.invoke(false) else if (it.body["isValid"] == "1") onNext.invoke(true) else onNext.invoke(false)
    }
}
