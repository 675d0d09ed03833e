/*
 * Callback object that ignores each call and returns Unit.
 */
package com.pelvivel.appcommon.tagtext2

// 下划线无操作回调3（类型3）
internal object Underline3NoOp3 : Function0<Unit> {
    override fun invoke() {}
}
