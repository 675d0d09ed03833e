/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.pelvivel.appcommon.base

object UnbindIdentityNoop: ()->Unit{
    override fun invoke() {
    }
}
