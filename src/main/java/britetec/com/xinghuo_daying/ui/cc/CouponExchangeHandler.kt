/*
 * Sends the coupon keys string to the presenter's batchExchangeCoupon under the "keys" field, and
 * hands the dialog to CouponExchangeCallback so the dialog can refresh after the exchange.
 */
package britetec.com.xinghuo_daying.ui.cc

import britetec.com.xinghuo_daying.ui.cc.CouponExchangeCallback
import britetec.com.xinghuo_daying.ui.dialog.LiveCCCouponHorizontalDialog

class CouponExchangeHandler(private val activity: LiveCCActivity) : (String, LiveCCCouponHorizontalDialog) -> Unit {
    override fun invoke(keys: String, dialog: LiveCCCouponHorizontalDialog) {
        activity.presenter.batchExchangeCoupon(mutableMapOf("keys" to keys), CouponExchangeCallback(dialog, activity))
    }
}
