/*
 * Callback object that ignores each call and returns Unit.
 */
package com.pelvivel.appcommon.tagtext2

// 删除线无操作回调3
internal object DeleteLineNoOp3 : Function0<Unit> {
    override fun invoke() {}
}
