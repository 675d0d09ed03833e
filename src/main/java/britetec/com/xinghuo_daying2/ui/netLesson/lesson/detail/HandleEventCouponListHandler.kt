/*
 * Loads the coupons fetched by HandleEventPromotionalRequest into the coupon dialog and shows it,
 * the same way BindDataCouponListHandler does.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.Coupon

class HandleEventCouponListHandler(private val activity: LessonDetailActivity2) : (List<Coupon>) -> Unit {
    override fun invoke(it: List<Coupon>) {
        activity.couponDialog.setData(it as ArrayList<Coupon>)
        activity.couponDialog.show()
    }
}
