/*
 * Adapts a FeedbackQuestion3 callback to accept an XHResults wrapper, forwarding only the
 * wrapper's body field to it.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.FeedbackQuestion3

class BasePresenterDictInfo121Next (private val onNext: (FeedbackQuestion3)->Unit) : Function1<XHResults<FeedbackQuestion3>, kotlin.Unit>{
    override fun invoke(it: XHResults<FeedbackQuestion3>) = onNext(it.body)
}
