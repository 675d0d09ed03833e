/*
 * Reads the "title" extra from the activity's launch intent and falls back to an empty string when
 * it is absent.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
internal class TikuExamTitleProvider(private val activity: TikuExamActivity) :
    Function0<String> {
    override fun invoke(): String {

        return activity.intent.getStringExtra("title") ?: ""

    }

}
