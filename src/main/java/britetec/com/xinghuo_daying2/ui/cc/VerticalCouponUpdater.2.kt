/*
 * Ignores its result argument and asks the activity to refresh coupons in the given vertical
 * dialog.
 */
package britetec.com.xinghuo_daying2.ui.cc

import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponVerticalDialog

internal class VerticalCouponUpdater(
    private val activity: ReplayCCActivity,
    private val dialog: LiveCCCouponVerticalDialog
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        activity.updateCoupon(dialog)
    }
}
