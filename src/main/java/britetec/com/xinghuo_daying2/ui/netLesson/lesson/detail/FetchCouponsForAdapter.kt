/*
 * Asks the presenter for this lesson's promotional coupons and passes ShowCouponDialog as the
 * callback that displays them.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

internal class FetchCouponsForAdapter(private val activity:LessonDetailActivity1): Function0<Unit>{
    override fun invoke() {
        activity.presenter.netPromotional(activity.key, ShowCouponDialog(activity))
    }
}
