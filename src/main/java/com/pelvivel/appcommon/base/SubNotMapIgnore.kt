package com.pelvivel.appcommon.base

/**
 * Stateless callback that accepts any value, including null, and does nothing.
 */
private object SubNotMapIgnore  : (Any?) -> Unit{
    override fun invoke(p1: Any?) {    }
}
