/*
 * Forwards each coupon clicked in the list dialog to the activity's getCoupon, keeping no state of
 * its own.
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.example.libxhnet.oldapi.bean.Coupon
import britetec.com.xinghuo_daying.ui.cc.GoodsLiveActivity

// 用于在领券弹窗中点击单项时处理回调，相关类和接口：GoodsLiveActivity（通过其getCoupon方法获取优惠券），Coupon（优惠券实体类）
class CouponListDialogItemClick(private val activity: GoodsLiveActivity) :
    (Coupon) -> Unit {
    override fun invoke(item: Coupon) {
        activity.getCoupon(item)
    }
}
