/*
 * Handles a coupon tap in the dialog: it logs the click if detail has loaded, then has the
 * activity refresh the dialog at that position.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.Coupon

class CouponDialogClickHandler(private val activity: LessonDetailActivity2) : (List<Coupon>, Int) -> Unit {
    override fun invoke(couponList: List<Coupon>, position: Int) {
        activity.detail?.let {
            activity.saClick(it, "领取优惠券")
        }
        activity.freshDialog(couponList, position)
    }
}
