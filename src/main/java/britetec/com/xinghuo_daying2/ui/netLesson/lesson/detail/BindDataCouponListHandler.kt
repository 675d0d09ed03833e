/*
 * Receives the coupon list fetched by BindDataPromotionalRequest, loads it into the activity's
 * coupon dialog and shows it.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.Coupon

class BindDataCouponListHandler(private val activity: LessonDetailActivity2) : (List<Coupon>) -> Unit {
    override fun invoke(list: List<Coupon>) {
        activity.couponDialog.setData(list as ArrayList<Coupon>)
        activity.couponDialog.show()
    }
}
