package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

/**
 * Stateless result callback that accepts any XHResults and does nothing.
 */
private object Sub2IgnoreResult :(XHResults<*>) -> Unit{
    override fun invoke(p1: XHResults<*>) {}
}
