/*
 * Forwards any value unchanged to onNext, adding no type checks.
 */
package com.pelvivel.appcommon.base

class BasePresenterEvalByScan3Next (private val onNext: (Any)->Unit) : Function1<Any, kotlin.Unit>{
    override fun invoke(it: Any) = onNext(it)
}
