/*
 * Takes the map body out of an XHResults and passes it on. When the body is null, the callback is
 * not called at all.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

internal class UserEquipmentIdHandler(
        private val onNext: (Map<String, String>) -> Unit)
    : (XHResults<out Map<String, String>>) -> Unit {

    override operator fun invoke(it: XHResults<out Map<String, String>>): Unit = run {
        val body = it.body
        if (body != null) onNext.invoke(body)
    }
}
