/*
 * Supplies the "key" intent extra as the practise key, or an empty string when it is missing.
 */
package britetec.com.xinghuo_daying.ui.tiku2

import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1
private class PractisekeyLambda(private val activity: TikuExamErrorAndCollectActivity1): () -> String {
    override fun invoke(): String = activity.intent.getStringExtra("key") ?: ""
}
