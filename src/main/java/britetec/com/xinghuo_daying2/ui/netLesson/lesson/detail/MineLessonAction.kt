/*
 * Opens the user's own-lesson screen for the current lesson key, choosing one of three activities
 * by the detail's form value. This happens only when isown is "1" and iseffect is not "1".
 * Otherwise, or when detail is null, nothing happens.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.MineLessonKYActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.MineLessonActivity
import britetec.com.xinghuo_daying2.xiaobaiban.MineLessonXBActivity

internal class MineLessonAction(private val activity: LessonDetailActivity2):() -> Unit by {activity.detail?.run {
    if (isown == "1" && iseffect != "1") {
        when {
            form == "5" -> activity.startActivity<MineLessonKYActivity>("key" to activity.key)
            form == "6" -> activity.startActivity<MineLessonXBActivity>("key" to activity.key)
            else -> activity.startActivity<MineLessonActivity>("key" to activity.key)
        }
    }
}}
