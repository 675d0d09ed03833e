/*
 * Callback object whose invoke does nothing and returns Unit.
 */
package com.pelvivel.appcommon.tagtext2

// 下划线无操作回调1（类型4）
internal object Underline4NoOp1 : Function0<Unit> {
    override fun invoke() {}
}
