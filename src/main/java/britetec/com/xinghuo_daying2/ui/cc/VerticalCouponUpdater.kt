/*
 * A callback that ignores its argument and asks the activity to refresh the coupons shown in the
 * given vertical dialog.
 */
package britetec.com.xinghuo_daying2.ui.cc

import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponVerticalDialog

internal class VerticalCouponUpdater(private val activity: LocalReplayCCActivity, private val dialog: LiveCCCouponVerticalDialog) : kotlin.Function1<kotlin.Any, kotlin.Unit> {
    public override fun invoke(it: Any) {
        activity.updateCoupon(dialog)
    }
}
