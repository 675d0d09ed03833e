/*
 * Shows one coupon in a centered dialog and passes a tap on the get button to click, unless the
 * coupon is already owned. setCoupon may run before or after the dialog is shown, because onCreate
 * applies a coupon that was stored earlier. timeShow shows the dialog and arms a single 10-second
 * auto-dismiss. Every dismissal, whether by the close button, the timer or otherwise, reaches
 * onDismiss.
 */
package britetec.com.xinghuo_daying2.ui.cc.livegoods

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.example.libxhnet.oldapi.bean.Coupon
import britetec.com.xinghuo_daying2.R

/**
 * @describe 带货直播间的领券弹窗：一张券（面值、名称、门槛），"立即领取" 交给 click，已领的券显示"已领取"；
 * timeShow 弹出后 10 秒自动收起，关闭时交给 dismiss
 */
class LiveGoodsCouponDialog(context: Context, val click: (Coupon) -> Unit, val onDismiss: () -> Unit) :
    Dialog(context, R.style.custom_dialog) {

    private var coupon: Coupon? = null

    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_live_goods_coupon)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.tv_coupon_close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_coupon_get).setOnClickListener {
            // An owned coupon ("1") is not passed on, and its button reads "已领取".
            coupon?.let { if (it.isOwn != "1") click(it) }
        }
        setOnDismissListener { onDismiss() }
        // If setCoupon ran before onCreate, its findViewById calls found no views; this call fills
        // them in now.
        coupon?.let { setCoupon(it) }
    }

    fun setCoupon(coupon: Coupon) {
        this.coupon = coupon
        // For example, type "2" with facevalue 8 shows "8折", and any other type shows "¥8".
        findViewById<TextView>(R.id.tv_coupon_value)?.text = if (coupon.type == "2") "${coupon.facevalue}折" else "¥${coupon.facevalue}"
        findViewById<TextView>(R.id.tv_coupon_name)?.text = coupon.name
        findViewById<TextView>(R.id.tv_coupon_remarks)?.text =
            if (coupon.orderAmountLimit.isNullOrEmpty() || coupon.orderAmountLimit == "0") "无门槛优惠券" else "满${coupon.orderAmountLimit}可用"
        findViewById<TextView>(R.id.tv_coupon_get)?.text = if (coupon.isOwn == "1") "已领取" else "立即领取"
    }

    /** 弹出 10 秒后自动收起 */
    fun timeShow() {
        show()
        // Clears any earlier pending dismiss, so calling again restarts the 10 seconds instead of
        // adding a second timer.
        handler.removeCallbacksAndMessages(null)
        // The isShowing check skips a dialog that was already closed by hand.
        handler.postDelayed({ if (isShowing) dismiss() }, 10_000)
    }
}
