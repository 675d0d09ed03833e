/*
 * Loads the returned coupons into the activity's coupon dialog and shows it. The list is cast to
 * ArrayList because setData takes that type.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.Coupon

/**
 * 查询优惠信息回调
 */
internal class PromotionResultCallback(private val activity: LessonDetailActivity) : Function1<List<Coupon>, Unit> {
    override fun invoke(list: List<Coupon>) {
        activity.couponDialog.setData(list as ArrayList<Coupon>)
        activity.couponDialog.show()
    }
}
