/*
 * Asks the presenter for this lesson's coupons; CouponListReceiver then shows them.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

class PromotionalRequest(val activity: LessonDetailActivity): ()->Unit{
    override fun invoke() {
        activity.presenter.netPromotional(activity.key, CouponListReceiver(activity))
    }
}
