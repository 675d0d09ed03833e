/*
 * Forwards each value of any type unchanged to the wrapped onNext callback.
 */
package com.pelvivel.appcommon.base

private class BasePresenterGetKkbTaskDetail3OnNext constructor(private val onNext: (Any) -> Unit): (Any) -> Unit {
    override fun invoke(it: Any) {
        onNext.invoke(it)
    }
}
