/*
 * Calls the completion callback for any network result, ignoring its payload.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

private class DeleteCollectionHandler(private val onNext: () -> Unit) : (XHResults<*>) -> Unit {
    override fun invoke(it: XHResults<*>) {
        onNext()
    }
}
