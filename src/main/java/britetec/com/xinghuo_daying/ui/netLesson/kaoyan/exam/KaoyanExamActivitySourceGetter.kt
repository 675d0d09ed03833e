/*
 * Reads the "source" string extra from the launching intent and returns an empty string when it is
 * missing.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
internal class KaoyanExamActivitySourceGetter(
    private val activity: KaoyanExamActivity,
) : () -> String {
    override fun invoke(): String {
        return activity.intent.getStringExtra("source") ?: ""
    }
}
