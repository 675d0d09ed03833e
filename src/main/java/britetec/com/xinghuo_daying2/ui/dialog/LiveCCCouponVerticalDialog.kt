/*
 * Bottom-docked, full-width variant of the live-room coupon popup; it passes itself with the claim
 * keys so the caller can call dataRefresh afterwards.
 */
package britetec.com.xinghuo_daying2.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

/**
 * @describe 直播间（竖屏）弹出的优惠券，在底部；列表与领取见 [LiveCCCouponDialog]
 */
class LiveCCCouponVerticalDialog(context: Context, val exchange: (String, LiveCCCouponVerticalDialog) -> Unit) :
    LiveCCCouponDialog(context) {

    override fun place(window: Window) {
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onExchange(keys: String) = exchange(keys, this)
}
