/*
 * Reads the "key" string extra from the launching intent, with an empty string as the fallback.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
internal class KaoyanExamActivityPractisekeyGetter(
    private val activity: KaoyanExamActivity,
) : () -> String {
    override fun invoke(): String {
        return activity.intent.getStringExtra("key") ?: ""
    }
}
