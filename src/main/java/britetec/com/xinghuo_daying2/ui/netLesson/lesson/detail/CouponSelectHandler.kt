/*
 * Receives a coupon list and a chosen position, records a coupon-claim click when lesson detail is
 * loaded, then has the activity refresh its dialog for that position.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.Coupon

internal class CouponSelectHandler(private val activity: LessonDetailActivity1): Function2<List<Coupon>, Int, Unit>{
    override fun invoke(list: List<Coupon>, pos: Int) {
       activity.detail?.let { activity.saClick(it, "领取优惠券") }
       activity.freshDialog(list, pos)
    }
}
