/*
 * Loads fetched coupons into the activity's coupon dialog, then shows it; the list must be an
 * ArrayList.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.Coupon

class CouponListReceiver(val activity: LessonDetailActivity):(List<Coupon>) -> Unit {
    override fun invoke(coupons: List<Coupon>) {
        activity.couponDialog.setData(coupons as ArrayList<Coupon>)
        activity.couponDialog.show()
    }

}
