/*
 * Turns a map response into true when its readFlag entry is 0 or absent.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

class IfNewFbNext(private val onNext: (Boolean) -> Unit) :
    (XHResults<Map<String, Int>>) -> Unit {
    override fun invoke(it: XHResults<Map<String, Int>>) {
        // Elvis binds tighter than ==, so a missing readFlag counts as 0 and gives true, while
        // readFlag 1 gives false.
        onNext.invoke(it.body.get("readFlag") ?: 0 == 0)


    }
}
