/*
 * A reusable result handler that takes any nullable value and discards it.
 */
package com.pelvivel.appcommon.base

object SubXHResults2OnNextNoop: (Any?)->Unit{
    override fun invoke(p1: Any?) {
    }
}
