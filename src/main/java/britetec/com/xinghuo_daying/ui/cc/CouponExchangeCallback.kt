/*
 * Runs after coupons are exchanged: it refreshes the coupon dialog's data and shows a long success
 * toast, ignoring the result value.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.widget.Toast

import britetec.com.xinghuo_daying.ui.dialog.LiveCCCouponHorizontalDialog

class CouponExchangeCallback(private val dialog: LiveCCCouponHorizontalDialog,
                             private val activity: LiveCCActivity) : (Any) -> Unit {
    override fun invoke(it: Any) {
        dialog.dataRefresh()
        Toast.makeText(activity, "优惠券领取成功", Toast.LENGTH_LONG).show()
    }
}
