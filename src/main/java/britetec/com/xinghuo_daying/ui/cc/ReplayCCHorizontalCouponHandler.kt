/*
 * Claims coupons from the horizontal dialog by passing the keys to the activity presenter's
 * batchExchangeCoupon, with a callback bound to that dialog.
 */
package britetec.com.xinghuo_daying.ui.cc

import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponHorizontalDialog

internal class ReplayCCHorizontalCouponHandler(private val activity: ReplayCCActivity) :
    (String, LiveCCCouponHorizontalDialog) -> Unit {
    override fun invoke(keys: String, dialog: LiveCCCouponHorizontalDialog) {
        // The keys string goes through whole as the single "keys" map entry.
        activity.presenter.batchExchangeCoupon(mutableMapOf("keys" to keys),ReplayCCHorizontalCouponCallback(dialog, activity))
    }
}
