/*
 * Requests promotions for the current course key, passing results to HandleEventCouponListHandler
 * for display.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

class HandleEventPromotionalRequest(private val activity: LessonDetailActivity2) : () -> Unit {
    override fun invoke() {
        activity.presenter.netPromotional(activity.key, HandleEventCouponListHandler(activity))
    }
}
