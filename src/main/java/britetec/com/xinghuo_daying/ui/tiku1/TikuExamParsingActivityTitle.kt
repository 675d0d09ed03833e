/*
 * Returns the activity intent's "title" extra, read on each call, or an empty string when it is
 * missing.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamParsingActivity
internal class TikuExamParsingActivityTitle(private val activity:TikuExamParsingActivity) : () -> String {
    override fun invoke(): String {
        return activity.getIntent().getStringExtra("title") ?: ""
    }
}
