package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
/**
 * Reads the paper name from the "name" extra, empty when absent.
 */
internal class KaoyanExamActivityPaperNameGetter(
    private val activity: KaoyanExamActivity,
) : () -> String {
    override fun invoke(): String {
        return activity.intent.getStringExtra("name") ?: ""
    }
}
