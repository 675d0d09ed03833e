/*
 * Handles an exchange request from the vertical coupon dialog by sending the keys string to the
 * presenter's batchExchangeCoupon. It passes a VerticalCouponUpdater as the callback, which
 * refreshes that same dialog.
 */
package britetec.com.xinghuo_daying2.ui.cc

import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponVerticalDialog

internal class VerticalCouponExchanger(private val activity: LocalReplayCCActivity) : kotlin.Function2<kotlin.String, LiveCCCouponVerticalDialog, kotlin.Unit> {
    public override fun invoke(keys: String, dialog: LiveCCCouponVerticalDialog) {
        activity.presenter.batchExchangeCoupon(mutableMapOf("keys" to keys), VerticalCouponUpdater(activity, dialog))
    }
}
