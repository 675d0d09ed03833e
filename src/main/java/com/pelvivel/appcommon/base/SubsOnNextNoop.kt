/*
 * A reusable result handler that takes an XHResults and does nothing with it.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

object SubsOnNextNoop: (XHResults<*>)->Unit{
    override fun invoke(it: XHResults<*>) {
    }
}
