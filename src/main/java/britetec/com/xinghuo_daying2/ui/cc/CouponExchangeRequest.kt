/*
 * On a coupon click, asks the presenter to exchange it, sending pKey from the coupon's key and
 * fromType "7". The result goes to a CouponExchangeCallback bound to the same item.
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.example.libxhnet.oldapi.bean.Coupon
import britetec.com.xinghuo_daying.ui.cc.GoodsLiveActivity

// 优惠券兑换点击回调，发起优惠券兑换请求
class CouponExchangeRequest(private val activity: GoodsLiveActivity) :
    (Coupon) -> Unit {
    override fun invoke(item: Coupon) {
        activity.presenter.exchangeCoupon(
            mutableMapOf("pKey" to item.key, "fromType" to "7"),
            CouponExchangeCallback(activity, item)
        )
    }
}
