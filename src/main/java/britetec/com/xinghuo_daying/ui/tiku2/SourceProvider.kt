/*
 * Returns the "source" extra from the activity's launch intent, or "14" when that extra is
 * missing.
 */
package britetec.com.xinghuo_daying.ui.tiku2

import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1
//题目来源
internal class SourceProvider(private val activity: TikuExamErrorAndCollectActivity1) : () -> String {
    override fun invoke(): String = activity.intent.getStringExtra("source") ?: "14"
}
