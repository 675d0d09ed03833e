/*
 * Callback object whose invoke does nothing and returns Unit.
 */
package com.pelvivel.appcommon.tagtext2

// 删除线无操作回调1
internal object DeleteLineNoOp1 : Function0<Unit> {
    override fun invoke() {}
}
