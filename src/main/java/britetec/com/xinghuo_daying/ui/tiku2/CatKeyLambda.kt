/*
 * Supplies the activity's "cat_key" intent extra, or an empty string when it is missing.
 */
package britetec.com.xinghuo_daying.ui.tiku2

import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1
private class CatKeyLambda(private val activity: TikuExamErrorAndCollectActivity1): () -> String {
    override fun invoke(): String = activity.intent.getStringExtra("cat_key") ?: ""
}
