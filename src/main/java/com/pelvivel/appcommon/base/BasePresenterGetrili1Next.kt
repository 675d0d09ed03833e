/*
 * Forwards a non-null success value to a handler that accepts Any?.
 */
package com.pelvivel.appcommon.base

/**
 * getrili1方法中的请求成功回调
 */
internal class BasePresenterGetrili1Next(val onNext:(any: Any?) -> Unit) : (Any) -> Unit {
    override fun invoke(any: Any) {
        onNext(any)
    }
}
