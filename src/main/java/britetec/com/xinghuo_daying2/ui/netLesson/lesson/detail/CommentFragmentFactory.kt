/*
 * Supplies a new LessonComFragment on every call, never a cached one.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

class CommentFragmentFactory :()->LessonComFragment{
    override fun invoke(): LessonComFragment {
        return LessonComFragment()
    }
}
