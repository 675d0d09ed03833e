/*
 * When a coupon in the dialog is tapped, this logs a claim-coupon click if detail is loaded. It
 * then passes the list and the tapped position to freshDialog.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.Coupon

/**
 * 优惠券弹窗点击回调
 */
internal class CouponDialogCallback(private val activity: LessonDetailActivity) : Function2<List<Coupon>, Int, Unit> {
    override fun invoke(list: List<Coupon>, position: Int) {
        if (activity.detail != null)
            activity.saClick(activity.detail!!, "领取优惠券")
        activity.freshDialog(list, position)
    }
}
