/*
 * Reads the "source" extra from the activity's launch intent and returns "14" when that extra is
 * absent.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
internal class TikuExamSourceProvider(private val activity: TikuExamActivity) :
    Function0<String> {
    override fun invoke(): String {

        return activity.intent.getStringExtra("source") ?: "14"

    }

}
