/*
 * Opens a lesson's detail screen when a lesson item is tapped, starting LessonDetailActivity from
 * the replay activity.
 */
package britetec.com.xinghuo_daying.ui.cc

import britetec.com.xinghuo_daying2.ui.cc.LocalReplayCCActivity
import android.content.Intent

import com.example.libxhnet.oldapi.bean.Lesson

import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity

internal class LessonItemClickListener(private val activity: LocalReplayCCActivity) : (Lesson, Int) -> Unit {

    /**
     * The second parameter, the item position, is not read; the target depends on the lesson
     * alone.
     */
    override fun invoke(it: Lesson, i: Int) {
        val intent = Intent(activity, LessonDetailActivity::class.java)
        // Only the lesson key travels, under the extra "key"; LessonDetailActivity has to load
        // everything else itself.
        intent.putExtra("key", it.key)
        activity.startActivity(intent)
    }
}
