/*
 * Coupon popup of the live room in two placements. LiveCCCouponDialog builds the list and the
 * claim-all button in onCreate. It asks the subclass where the window goes through place and hands
 * the joined keys of unclaimed coupons to onExchange. This horizontal subclass docks on the right
 * at 320 dp wide and full height, and passes itself along with the keys so the caller can call
 * dataRefresh once the claim succeeds. LiveCCCouponAdapter draws each row from the Coupon fields.
 */
package britetec.com.xinghuo_daying2.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Coupon
import org.jetbrains.anko.dip
import britetec.com.xinghuo_daying2.R

/**
 * @describe 直播间（横屏）弹出的优惠券，靠右；列表与领取见 [LiveCCCouponDialog]
 */
class LiveCCCouponHorizontalDialog(context: Context, val exchange: (String, LiveCCCouponHorizontalDialog) -> Unit) :
    LiveCCCouponDialog(context) {

    override fun place(window: Window) {
        window.setGravity(Gravity.END)
        // dip converts 320 dp into pixels for the current screen density.
        window.setLayout(context.dip(320), WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onExchange(keys: String) = exchange(keys, this)
}

/**
 * 直播间弹出的优惠券：列出老师推送的券，"一键领取" 把未领的券的 key（逗号隔开）交给 onExchange；
 * 领取后 dataRefresh 把它们显示为已领取。横屏、竖屏两种只差窗口的位置（place）
 */
abstract class LiveCCCouponDialog(context: Context) : Dialog(context, R.style.custom_dialog) {

    private val couponAdapter: LiveCCCouponAdapter by lazy { LiveCCCouponAdapter() }

    /** 正在领取的券 */
    private var exchanging: List<Coupon> = emptyList()

    protected abstract fun place(window: Window)

    protected abstract fun onExchange(keys: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_live_cc_coupon)
        window?.let { place(it) }
        findViewById<View>(R.id.tv_coupon_close).setOnClickListener { dismiss() }
        val list = findViewById<RecyclerView>(R.id.rlv_coupon)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = couponAdapter
        findViewById<View>(R.id.tv_coupon_exchange).setOnClickListener {
            // The unclaimed coupons are remembered at tap time so dataRefresh marks exactly these;
            // rows with isOwn "1", "0" and "" give two entries and keys such as "k2,k3". When
            // every coupon is claimed nothing is sent.
            exchanging = couponAdapter.getData().filter { it.isOwn != "1" }
            if (exchanging.isNotEmpty()) {
                onExchange(exchanging.joinToString(",") { it.key })
            }
        }
    }

    fun setData(data: List<Coupon>) {
        couponAdapter.setData(data)
    }

    /** 领取成功：领取的券显示为已领取 */
    fun dataRefresh() {
        // Only flips the flag on the remembered coupons and redraws; the list is not fetched
        // again.
        exchanging.forEach { it.isOwn = "1" }
        couponAdapter.notifyDataSetChanged()
    }
}

/** 直播间优惠券弹窗的一行：面值、名称、门槛，已领的券显示"已领取" */
class LiveCCCouponAdapter : BaseAdapter<Coupon>() {
    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.item_live_cc_coupon, parent, false)

    override fun convert(holder: ViewHolder, item: Coupon) {
        // Type "2" is a discount rate, so facevalue "8.5" reads "8.5折"; any other type is an
        // amount and reads "¥8.5".
        holder.itemView.findViewById<TextView>(R.id.tv_coupon_value).text =
            if (item.type == "2") "${item.facevalue}折" else "¥${item.facevalue}"
        holder.itemView.findViewById<TextView>(R.id.tv_coupon_name).text = item.name
        // A threshold of null, empty or "0" means none; "100" reads "满100可用".
        holder.itemView.findViewById<TextView>(R.id.tv_coupon_remarks).text =
            if (item.orderAmountLimit.isNullOrEmpty() || item.orderAmountLimit == "0") "无门槛优惠券" else "满${item.orderAmountLimit}可用"
        holder.itemView.findViewById<TextView>(R.id.tv_coupon_own).text = if (item.isOwn == "1") "已领取" else "未领取"
    }
}
