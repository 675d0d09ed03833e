/*
 * Extracts the ThroughSubmit body from an XHResults response and passes it to onNext, ignoring the
 * rest of the response.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.ThroughSubmit

class ThroughSubmitResult(private val onNext: (ThroughSubmit) -> Unit): (XHResults<ThroughSubmit>)-> Unit{
    override fun invoke(it: XHResults<ThroughSubmit>) {
        onNext(it.body)
    }
}
