package britetec.com.xinghuo_daying2.ui.cc.livegoods

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.example.libxhnet.oldapi.bean.Coupon
import britetec.com.xinghuo_daying2.R

/**
 * The goods live room's layer over its video: the coupon the room hands out ("领券" with its name), shown once a coupon
 * is set; tapping it goes to the room's coupon click.
 */
class LiveGoodsRoomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tvCoupon: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_live_goods_room, this, true)
        tvCoupon = findViewById(R.id.tv_live_goods_coupon)
    }

    /** 房间的领券入口：show 为 true 时显示券名 */
    fun setCoupon(coupon: Coupon, show: Boolean) {
        tvCoupon.text = if (coupon.isOwn == "1") "已领取 ${coupon.name}" else "领券 ${coupon.name}"
        tvCoupon.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOnCouponClick(click: () -> Unit) {
        tvCoupon.setOnClickListener { click() }
    }
}
