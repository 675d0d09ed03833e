/*
 * Turns any network result into a no-argument callback, discarding the result body unread.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

private class AddCollectionHandler(private val onNext: () -> Unit) : (XHResults<*>) -> Unit {
    override fun invoke(it: XHResults<*>) {
        onNext()
    }
}
