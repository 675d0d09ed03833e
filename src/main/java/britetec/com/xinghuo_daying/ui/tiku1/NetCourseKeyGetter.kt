/*
 * Returns the intent extra keyed "net_course_key " (trailing space included), or an empty string
 * when it is absent.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
internal class NetCourseKeyGetter(private val activity: TikuExamActivity) : () -> String {
    override fun invoke(): String {
        return activity.intent.getStringExtra("net_course_key ") ?: ""
    }
}
