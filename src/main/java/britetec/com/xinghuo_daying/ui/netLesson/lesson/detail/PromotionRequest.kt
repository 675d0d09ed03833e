/*
 * Asks the presenter for promotions on the current lesson key; PromotionResultCallback displays
 * the returned coupons.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

/**
 * 请求优惠信息 Lambda 项
 */
internal class PromotionRequest(private val activity: LessonDetailActivity) : Function0<Unit> {
    override fun invoke() {
        activity.presenter.netPromotional(activity.key, PromotionResultCallback(activity))
    }
}
