/*
 * Takes the result of an exchange and reports it through saSensors. It copies isOwn onto the
 * clicked item before calling onRefresh with that item. It shows the state dialog only when isOwn
 * is "1".
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.example.libxhnet.oldapi.bean.Coupon
import britetec.com.xinghuo_daying.ui.cc.GoodsLiveActivity

// 优惠券兑换成功后的回调（嵌套在请求中）
class CouponExchangeCallback(
    private val activity: GoodsLiveActivity,
    private val item: Coupon
) : (Coupon) -> Unit {
    override fun invoke(it: Coupon) {
        activity.saSensors(it)
        item.isOwn = it.isOwn
        activity.onRefresh(item)
        if (it.isOwn == "1") {
            activity.stateDescriptionDialog.show()
        }
    }}
