/*
 * Callback object whose invoke does nothing and returns Unit.
 */
package com.pelvivel.appcommon.tagtext2

// 下划线无操作回调1（类型1）
internal object Underline1NoOp1 : Function0<Unit> {
    override fun invoke() {}
}
