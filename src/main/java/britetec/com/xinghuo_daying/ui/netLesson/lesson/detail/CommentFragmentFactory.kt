/*
 * Supplies a new LessonComFragment on every call and keeps no state.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

internal object CommentFragmentFactory : Function0<LessonComFragment> {
    override fun invoke(): LessonComFragment = LessonComFragment()
}
