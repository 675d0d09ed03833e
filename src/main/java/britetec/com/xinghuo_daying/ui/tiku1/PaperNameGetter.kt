/*
 * Returns the launching intent's "name" extra as the paper name, or an empty string if absent.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
internal class PaperNameGetter(private val activity: TikuExamActivity) : () -> String {
    override fun invoke(): String {
        return activity.intent.getStringExtra("name") ?: ""
    }
}
