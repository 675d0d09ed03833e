/*
 * Logs the coupon-claim click when detail is loaded, then passes the list and index to
 * freshDialog.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.Coupon

class CouponDialogCallback(val activity: LessonDetailActivity):(List<Coupon>,Int) -> Unit {
    override fun invoke(list: List<Coupon>, index: Int) {
        activity.detail?.let {
            activity.saClick(it, "领取优惠券")
        }
        activity.freshDialog(list,index)
    }
}
