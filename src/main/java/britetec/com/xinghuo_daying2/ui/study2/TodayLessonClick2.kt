/*
 * Forwards a tapped today's lesson to the fragment's set_td, the same as TodayLessonClick1 does.
 */
package britetec.com.xinghuo_daying2.ui.study2

import com.example.libxhnet.oldapi.bean.TodyLesson

internal class TodayLessonClick2(private val fragment: StudyF21) : (TodyLesson) -> Unit {
    override fun invoke(todayLesson: TodyLesson) {
        fragment.set_td(todayLesson)
    }
}
