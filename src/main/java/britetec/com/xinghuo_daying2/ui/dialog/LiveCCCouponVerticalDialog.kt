package britetec.com.xinghuo_daying2.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.Coupon

import britetec.com.xinghuo_daying2.R

/**
 * @describe 直播间（竖屏）弹出的优惠券：列出老师推送的券，"一键领取" 把未领的券的 key（逗号隔开）交给 exchange；
 * 领取后 dataRefresh 把它们显示为已领取
 */
class LiveCCCouponVerticalDialog(context: Context, val exchange: (String, LiveCCCouponVerticalDialog) -> Unit) :
    Dialog(context, R.style.custom_dialog) {

    private val couponAdapter: LiveCCCouponAdapter by lazy { LiveCCCouponAdapter() }

    /** 正在领取的券 */
    private var exchanging: List<Coupon> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_live_cc_coupon)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        findViewById<View>(R.id.tv_coupon_close).setOnClickListener { dismiss() }
        val list = findViewById<RecyclerView>(R.id.rlv_coupon)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = couponAdapter
        findViewById<View>(R.id.tv_coupon_exchange).setOnClickListener {
            exchanging = couponAdapter.getData().filter { it.isOwn != "1" }
            if (exchanging.isNotEmpty()) {
                exchange(exchanging.joinToString(",") { it.key }, this)
            }
        }
    }

    fun setData(data: List<Coupon>) {
        couponAdapter.setData(data)
    }

    /** 领取成功：领取的券显示为已领取 */
    fun dataRefresh() {
        exchanging.forEach { it.isOwn = "1" }
        couponAdapter.notifyDataSetChanged()
    }
}
