/*
 * Returns the activity intent's "name" extra, read fresh on each call, or an empty string when it
 * is absent.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamParsingActivity
internal class TikuExamParsingActivityPaperName(private val activity: TikuExamParsingActivity) : () -> String {
    override fun invoke(): String {
        return activity.getIntent().getStringExtra("name") ?: ""
    }
}
