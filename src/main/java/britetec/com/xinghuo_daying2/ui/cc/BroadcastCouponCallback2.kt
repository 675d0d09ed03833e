/*
 * Routes a broadcast coupon by isUniversal in the same way as BroadcastCouponCallback1. A "5"
 * coupon updates the room layout and allCoupon, and a "0" coupon updates coupon. Both then
 * time-show the dialog with the coupon.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.util.Log
import com.example.libxhnet.oldapi.bean.Coupon
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.cc.livegoods.LiveGoodsRoomLayout
import britetec.com.xinghuo_daying.ui.cc.GoodsLiveActivity

// 用于在优惠券广播消息时处理回调，相关类和接口：GoodsLiveActivity（通过其allCoupon、coupon属性获取优惠券），LiveGoodsRoomLayout（通过其setCoupon方法设置优惠券），LiveGoodsCouponDialog（通过其timeShow和setCoupon方法设置优惠券）
class BroadcastCouponCallback2(private val activity: GoodsLiveActivity, private val content:String) : (Coupon) -> Unit {
    override fun invoke(it: Coupon) {
        Log.d("zhao", "onBroadcastMsg: ${it.isUniversal}")
        if (it.isUniversal == "5") {
            activity.findViewById<LiveGoodsRoomLayout>(R.id.live_room_layout)
                ?.setCoupon(it,true)
            activity.allCoupon = it
            activity.allCoupon?.key = content.substring(5)
            activity.liveGoodsCouponDialog.timeShow()
            activity.liveGoodsCouponDialog.setCoupon(it)
        } else if (it.isUniversal == "0") {
            activity.coupon = it
            // As in the "5" branch, the key drops the first five characters of content, so
            // "abcdeK1" gives "K1". Content shorter than five characters makes substring throw.
            activity.coupon?.key = content.substring(5)
            activity.liveGoodsCouponDialog!!.timeShow()
            activity.liveGoodsCouponDialog!!.setCoupon(it)
        }
    }
}
