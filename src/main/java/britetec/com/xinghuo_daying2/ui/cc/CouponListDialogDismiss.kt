/*
 * A no-op callback, so invoking it has no effect.
 */
package britetec.com.xinghuo_daying2.ui.cc

// 领券弹窗的空回调，不做任何处理
object CouponListDialogDismiss : () -> Unit {
    override fun invoke() {
    }
}
