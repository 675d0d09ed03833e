/*
 * Unwraps XHResults and passes its body list of FeedbackQuestion to onNext; the out projection
 * accepts any List subtype.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.FeedbackQuestion

class BasePresenterDictInfoListenNext (private val onNext: (List<FeedbackQuestion>)->Unit) : Function1<XHResults<out List<FeedbackQuestion>>, kotlin.Unit>{
    override fun invoke(it: XHResults<out List<FeedbackQuestion>>) = onNext(it.body)
}
