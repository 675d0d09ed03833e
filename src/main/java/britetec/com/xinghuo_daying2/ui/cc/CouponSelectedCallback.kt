/*
 * Applies a selected coupon much like the "5" broadcast branch: it sets the coupon on the room
 * layout and stores it as allCoupon. It then opens the dialog with show() instead of timeShow().
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.example.libxhnet.oldapi.bean.Coupon
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.cc.livegoods.LiveGoodsRoomLayout
import britetec.com.xinghuo_daying.ui.cc.GoodsLiveActivity

// 用于在优惠券被选中时处理回调，相关类和接口：GoodsLiveActivity（通过其allCoupon属性获取优惠券），LiveGoodsRoomLayout（通过其setCoupon方法设置优惠券），LiveGoodsCouponDialog（通过其setCoupon方法设置优惠券）
class CouponSelectedCallback(private val activity: GoodsLiveActivity, private val key:String?) : (Coupon) -> Unit {
    override fun invoke(it: Coupon) {
        activity.findViewById<LiveGoodsRoomLayout>(R.id.live_room_layout)
            ?.setCoupon(it,true)
        activity.allCoupon = it
        // A null key is stored as an empty string, so allCoupon's key is set even when no key was
        // given.
        activity.allCoupon?.key = key ?: ""
        activity.liveGoodsCouponDialog.show()
        activity.liveGoodsCouponDialog.setCoupon(it)
    }
}
