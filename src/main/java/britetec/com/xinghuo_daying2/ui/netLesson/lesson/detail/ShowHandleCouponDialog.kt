/*
 * Callback for fetched coupons that loads them into the activity's coupon dialog and shows it.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.Coupon

internal class ShowHandleCouponDialog(private val activity: LessonDetailActivity1) : Function1<List<Coupon>, Unit> {
    override fun invoke(list: List<Coupon>) {
        // The cast needs the runtime list to be an ArrayList; any other List type throws
        // ClassCastException.
        activity.couponDialog.setData(list as ArrayList<Coupon>)
        activity.couponDialog.show()
    }
}
