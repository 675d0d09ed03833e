/*
 * Opens the matching my-lesson screen for the current course key. This happens only when the
 * detail is loaded, isown is "1" and iseffect is anything other than "1". In every other case the
 * action does nothing.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.MineLessonKYActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.MineLessonActivity
import britetec.com.xinghuo_daying2.xiaobaiban.MineLessonXBActivity

/**
 * 已购且未失效时，按课程形式跳转到对应的我的课程页。
 **/
internal class MineLessonNavAction(private val activity: LessonDetailActivity1) : () -> Unit {
    override fun invoke() {
        activity.detail?.let { detail ->
            if (detail.isown == "1" && detail.iseffect != "1") {
                // form "5" and form "6" each open their own screen. Any other form value,
                // including null, opens MineLessonActivity.
                when {
                    detail.form == "5" -> {
                        activity.startActivity<MineLessonKYActivity>("key" to activity.key)
                    }
                    detail.form == "6" -> {
                        activity.startActivity<MineLessonXBActivity>("key" to activity.key)
                    }
                    else -> {
                        activity.startActivity<MineLessonActivity>("key" to activity.key)
                    }
                }
            }
        }
    }

}
