/*
 * Passes each Eval straight to the wrapped onNext lambda, with no unwrapping.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.Eval

class BasePresenterEvalByScan2Next (private val onNext: (Eval)->Unit) : Function1<Eval, kotlin.Unit>{
    override fun invoke(it: Eval) = onNext(it)
}
