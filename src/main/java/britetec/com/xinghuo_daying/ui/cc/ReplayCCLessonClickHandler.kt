/*
 * Opens the lesson detail screen for a tapped lesson, passing lesson.key as the "key" extra.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.content.Intent

import com.example.libxhnet.oldapi.bean.Lesson

import britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail.LessonDetailActivity

internal class ReplayCCLessonClickHandler(private val activity: ReplayCCActivity) :
    (Lesson, Int) -> Unit {
    /**
     * The position argument is ignored; only the lesson's key reaches the new screen.
     */
    override fun invoke(lesson: Lesson, position: Int) {
        activity.startActivity(
            Intent(
                activity,
                LessonDetailActivity::class.java
            ).apply {
                putExtra("key", lesson.key)
            })
    }
}
