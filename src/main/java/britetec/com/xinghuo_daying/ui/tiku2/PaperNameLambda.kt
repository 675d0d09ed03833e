/*
 * Supplies the "name" intent extra as the paper name, or an empty string when it is missing.
 */
package britetec.com.xinghuo_daying.ui.tiku2

import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1
private class PaperNameLambda(private val activity: TikuExamErrorAndCollectActivity1): () -> String {
    override fun invoke(): String = activity.intent.getStringExtra("name") ?: ""
}
