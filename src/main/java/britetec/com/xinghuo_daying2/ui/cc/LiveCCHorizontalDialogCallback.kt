/*
 * After a batch coupon exchange, ignores the reply body and asks the activity to refresh the
 * coupons in the given horizontal dialog.
 */
package britetec.com.xinghuo_daying2.ui.cc

import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponHorizontalDialog
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity

class LiveCCHorizontalDialogCallback(private val activity: LiveCCActivity, private val dialog: LiveCCCouponHorizontalDialog) : (Any)->Unit{

    override fun invoke(it: Any){
        activity.updateCoupon(dialog)
    }
}
