/*
 * Callback object whose invoke does nothing and returns Unit.
 */
package com.pelvivel.appcommon.tagtext2

// 指定文字颜色无操作回调1
internal object SpecificTextColorNoOp1 : Function0<Unit> {
    override fun invoke() {}
}
