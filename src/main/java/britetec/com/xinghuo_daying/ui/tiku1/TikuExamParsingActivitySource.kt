/*
 * Returns the intent's "source" extra on each call, falling back to "14" rather than an empty
 * string when absent.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamParsingActivity
internal class TikuExamParsingActivitySource(private val activity:TikuExamParsingActivity): () -> String {
    override fun invoke(): String {
        return activity.getIntent().getStringExtra("source") ?: "14"
    }
}
