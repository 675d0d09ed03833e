/*
 * Sends coupon keys to the activity's presenter for batch exchange, then refreshes the vertical
 * dialog.
 */
package britetec.com.xinghuo_daying2.ui.cc

import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponVerticalDialog

internal class VerticalCouponExchange(private val activity: ReplayCCActivity) : Function2<String, LiveCCCouponVerticalDialog, Unit> {
    override fun invoke(keys: String, dialog: LiveCCCouponVerticalDialog) {
        // The whole keys string goes in as one map entry named "keys".
        activity.presenter.batchExchangeCoupon(mutableMapOf(Pair("keys", keys)), VerticalCouponUpdater(activity, dialog))
    }
}
