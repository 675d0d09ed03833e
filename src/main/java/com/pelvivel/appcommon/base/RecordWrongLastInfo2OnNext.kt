/*
 * Forwards any non-null value unchanged to the wrapped onNext callback.
 */
package com.pelvivel.appcommon.base

private class RecordWrongLastInfo2OnNext(private val onNext: (Any) -> Unit
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        onNext.invoke(it)
    }
}
