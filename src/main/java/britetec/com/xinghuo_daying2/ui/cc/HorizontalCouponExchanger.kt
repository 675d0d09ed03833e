/*
 * Handles an exchange request from the horizontal coupon dialog by sending the keys string to the
 * presenter's batchExchangeCoupon. It passes a HorizontalCouponUpdater as the callback, which
 * refreshes that same dialog.
 */
package britetec.com.xinghuo_daying2.ui.cc

import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponHorizontalDialog

internal class HorizontalCouponExchanger(private val activity: LocalReplayCCActivity) : kotlin.Function2<kotlin.String, LiveCCCouponHorizontalDialog, kotlin.Unit> {
    public override fun invoke(keys: String, dialog: LiveCCCouponHorizontalDialog) {
        activity.presenter.batchExchangeCoupon(mutableMapOf("keys" to keys), HorizontalCouponUpdater(activity, dialog))
    }
}
