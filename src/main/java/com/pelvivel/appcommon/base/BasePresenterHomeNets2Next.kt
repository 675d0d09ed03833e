/*
 * Unwraps XHResults and passes its body list of Lesson to onNext; out accepts any List subtype.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Lesson

class BasePresenterHomeNets2Next (private val onNext: (List<Lesson>)->Unit) : Function1<XHResults<out List<Lesson>>, kotlin.Unit>{
    override fun invoke(it: XHResults<out List<Lesson>>) = onNext(it.body)
}
