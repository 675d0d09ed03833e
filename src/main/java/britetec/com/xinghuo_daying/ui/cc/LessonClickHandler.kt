/*
 * Opens the lesson detail screen for a clicked recommended lesson, passing its key under "key",
 * after logging a tracking event. The position argument is not used.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.content.Intent

import com.example.libxhnet.oldapi.bean.Lesson

import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity

class LessonClickHandler(private val activity: LiveCCActivity) : (Lesson, Int) -> Unit {
    override fun invoke(it: Lesson, i: Int) {
        // The !! throws if sensorsData is null, and the detail screen is not opened.
        SaUtil.saOption(activity.sensorsData!!, "点击推荐课程")
        Intent(activity, LessonDetailActivity::class.java).apply {
            putExtra("key", it.key)
        }.run { activity.startActivity(this) }
    }
}
