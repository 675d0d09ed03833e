/*
 * A shared result callback that accepts any value, including null, and ignores it.
 */
package com.pelvivel.appcommon.base

object SubNotMap1OnNextNoop: (Any?)->Unit{
    override fun invoke(p1: Any?) {
    }
}
