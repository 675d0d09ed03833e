/*
 * Forwards each value of any type, unchanged, to the wrapped onNext callback.
 */
package com.pelvivel.appcommon.base

internal class BasePresenterGetBookItem2Fragment2_4Lambda1(
    private val onNext: (Any) -> Unit,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
         onNext(p1)
    }
}
