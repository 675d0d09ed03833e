/*
 * Turns a lesson-list click, identified by a type code string, into the matching navigation call
 * on the activity.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanEvaluationActivity
import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class KaoyanEvaluationActivityLessonAdapterClick(private val activity: KaoyanEvaluationActivity) : (String, ResourceListBean, Int) -> Unit {
    override fun invoke(type: String, item: ResourceListBean, i: Int) {
        // Only code "2" also passes the activity's courseKey. Codes other than "1" to "4" are
        // ignored silently.
        when (type) {
            "1" -> activity.toLesson(item)
            "2" -> activity.goWorkPre(activity.courseKey, item.id)
            "3" -> activity.goComment(item)
            "4" -> activity.goWork(item.id)
            else -> {
            }
        }
    }
}
