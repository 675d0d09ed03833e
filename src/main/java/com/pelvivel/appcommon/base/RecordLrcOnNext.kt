/*
 * Runs onNext with no arguments for any XHResults and discards the result.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

private class RecordLrcOnNext(private val onNext: () -> Unit
) : (XHResults<*>) -> Unit {

    override fun invoke(it: XHResults<*>) {
        onNext.invoke()
    }
}
