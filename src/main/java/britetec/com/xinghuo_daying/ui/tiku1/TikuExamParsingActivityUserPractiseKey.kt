/*
 * Returns the intent's upper-case "USERPRACTISEKEY" extra, read on each call, or an empty string
 * when missing; the lookup is case-sensitive.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamParsingActivity
internal class TikuExamParsingActivityUserPractiseKey(private val activity: TikuExamParsingActivity) : () -> String {
    override fun invoke(): String {
        return activity.getIntent().getStringExtra("USERPRACTISEKEY") ?: ""
    }
}
