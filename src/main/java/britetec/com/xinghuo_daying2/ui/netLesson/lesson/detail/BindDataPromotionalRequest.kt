/*
 * Asks the presenter for promotions on the current course key, passing results to
 * BindDataCouponListHandler.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

class BindDataPromotionalRequest(private val activity: LessonDetailActivity2) : () -> Unit {
    override fun invoke() {
        activity.presenter.netPromotional(activity.key, BindDataCouponListHandler(activity))
    }
}
