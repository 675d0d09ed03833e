/*
 * Hands the full network result object, not its body, to a callback typed as Any.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

private class DeleteAllThroughLogHandler(private val onNext: (Any) -> Unit) : (XHResults<*>) -> Unit {
    override fun invoke(it: XHResults<*>) {
        onNext(it)
    }
}
