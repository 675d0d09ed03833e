/*
 * Sends coupon keys to the activity's presenter for batch exchange, then refreshes the horizontal
 * dialog.
 */
package britetec.com.xinghuo_daying2.ui.cc

import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponHorizontalDialog

internal class HorizontalCouponExchange(private val activity: ReplayCCActivity) : Function2<String, LiveCCCouponHorizontalDialog, Unit> {
    override fun invoke(keys: String, dialog: LiveCCCouponHorizontalDialog) {
        // The whole keys string goes in as one map entry named "keys".
        activity.presenter.batchExchangeCoupon(mutableMapOf(Pair("keys", keys)), HorizontalCouponUpdater(activity, dialog))
    }
}
