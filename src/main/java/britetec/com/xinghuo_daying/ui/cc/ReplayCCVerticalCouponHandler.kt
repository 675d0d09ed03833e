/*
 * Passes the keys from the vertical coupon dialog to the activity presenter's batchExchangeCoupon,
 * with a callback that refreshes that dialog.
 */
package britetec.com.xinghuo_daying.ui.cc

import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponVerticalDialog

internal class ReplayCCVerticalCouponHandler(private val activity : ReplayCCActivity) : (String, LiveCCCouponVerticalDialog) -> Unit {
    override fun invoke(keys: String, dialog: LiveCCCouponVerticalDialog) {
        // A new mutable map holds the keys string under its single "keys" entry.
        activity.presenter.batchExchangeCoupon(mutableMapOf("keys" to keys),ReplayCCVerticalCouponCallback(dialog, activity))
    }
}
