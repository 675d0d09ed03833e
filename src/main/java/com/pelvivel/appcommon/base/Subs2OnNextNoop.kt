/*
 * A shared callback that accepts each XHResults it is given and ignores it.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

object Subs2OnNextNoop: (XHResults<*>)->Unit{
    override fun invoke(it: XHResults<*>) {
    }
}
