/*
 * Binds the landscape coupon dialog to the activity's presenter: given the coupon keys and the
 * open dialog, it asks for a batch exchange and passes along a HorizontalCouponCallback tied to
 * that dialog.
 */
package britetec.com.xinghuo_daying.ui.cc

import britetec.com.xinghuo_daying2.ui.cc.LocalReplayCCActivity
import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponHorizontalDialog

internal class HorizontalCouponExchange(
    private val activity: LocalReplayCCActivity
) : (String, LiveCCCouponHorizontalDialog) -> Unit {

    override fun invoke(keys: String, dialog: LiveCCCouponHorizontalDialog) {
        // The keys string is sent as-is under the single map entry "keys"; any splitting is left
        // to the presenter.
        activity.presenter.batchExchangeCoupon(mutableMapOf("keys" to keys),
                HorizontalCouponCallback(dialog, activity)
        )
    }
}
