/*
 * Runs after a horizontal coupon dialog's exchange request: it ignores the result value passed in,
 * reloads that dialog's data, then shows a long toast saying the coupon was claimed.
 */
package britetec.com.xinghuo_daying.ui.cc

import britetec.com.xinghuo_daying2.ui.cc.LocalReplayCCActivity
import android.widget.Toast

import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponHorizontalDialog

internal class HorizontalCouponCallback(
    private val dialog: LiveCCCouponHorizontalDialog,
    private val activity: LocalReplayCCActivity
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // The refresh comes before the toast, so the dialog reloads even though the toast is
        // shown.
        dialog.dataRefresh()
        Toast.makeText(activity, "优惠券领取成功", Toast.LENGTH_LONG).show()
    }
}
