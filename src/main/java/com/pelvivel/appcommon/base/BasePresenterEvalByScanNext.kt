/*
 * Unwraps XHResults and passes its body list of Eval to onNext; out accepts any List subtype.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Eval

class BasePresenterEvalByScanNext (private val onNext: (List<Eval>)->Unit) : Function1<XHResults<out List<Eval>>, kotlin.Unit>{
    override fun invoke(it: XHResults<out List<Eval>>) = onNext(it.body)
}
