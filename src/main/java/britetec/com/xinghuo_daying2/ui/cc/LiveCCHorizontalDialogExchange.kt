/*
 * Sends the chosen coupon keys as one batch exchange request, passing the dialog along so
 * LiveCCHorizontalDialogCallback can refresh it once the presenter answers.
 */
package britetec.com.xinghuo_daying2.ui.cc

import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponHorizontalDialog
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity

class LiveCCHorizontalDialogExchange(private val activity: LiveCCActivity) : (String, LiveCCCouponHorizontalDialog)->Unit {

    override fun invoke(keys: String, dialog: LiveCCCouponHorizontalDialog){
        activity.presenter.batchExchangeCoupon(
            mutableMapOf("keys" to keys),
            LiveCCHorizontalDialogCallback(activity, dialog)
        )
    }
}
