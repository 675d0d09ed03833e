/*
 * Stores in MMKV, under "GoodsPopup1_优惠券", whether the loaded coupon list has entries. The flag is
 * true when the list holds one or more coupons and false when it is empty.
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.example.libxhnet.oldapi.bean.Coupon
import com.pelvivel.libutils.data.MmkvUtils

// 用于在优惠券数据加载完成后处理逻辑，相关类和接口：Coupon（优惠券实体类），MmkvUtils（Mmkv工具类）
object PromotionalsLoadedCallback : (List<Coupon>) -> Unit {
    override fun invoke(it: List<Coupon>) {
        if (!it.isNullOrEmpty() && it.size > 0) {//有可领的优惠券
            MmkvUtils.getInstance().set_xiancheng("GoodsPopup1_优惠券", true)
        } else {
            MmkvUtils.getInstance().set_xiancheng("GoodsPopup1_优惠券", false)
        }
    }
}
