/*
 * Returns the "net_course_video_key" string extra from the activity's intent, or an empty string
 * when it is absent.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamParsingActivity
class NetCourseVideoKeyProvider(private val activity: TikuExamParsingActivity) : () -> String {
    override fun invoke(): String {
        return activity.intent.getStringExtra("net_course_video_key") ?: ""
    }
}
