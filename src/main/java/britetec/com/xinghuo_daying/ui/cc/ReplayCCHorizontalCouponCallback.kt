/*
 * Callback run once a coupon claim from the horizontal coupon dialog succeeds: it reloads the
 * dialog's data and shows a long success toast.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.widget.Toast

import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponHorizontalDialog

internal class ReplayCCHorizontalCouponCallback(
    private val dialog: LiveCCCouponHorizontalDialog,
    private val activity: ReplayCCActivity
) : (Any) -> Unit {
    /**
     * The argument is ignored, so any result passed in is treated as success.
     */
    override fun invoke(it: Any) {
        dialog.dataRefresh()
        Toast.makeText(activity, "优惠券领取成功", Toast.LENGTH_LONG).show()
    }
}
