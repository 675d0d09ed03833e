/*
 * Callback run once a coupon claim from the vertical coupon dialog succeeds: it reloads that
 * dialog's data and shows a long success toast.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.widget.Toast

import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponVerticalDialog

internal class ReplayCCVerticalCouponCallback(
    private val dialog: LiveCCCouponVerticalDialog,
    private val activity: ReplayCCActivity
) : (Any) -> Unit {
    /**
     * The argument is ignored.
     */
    override fun invoke(it: Any) {
        dialog.dataRefresh()
        Toast.makeText(activity, "优惠券领取成功", Toast.LENGTH_LONG).show()
    }
}
