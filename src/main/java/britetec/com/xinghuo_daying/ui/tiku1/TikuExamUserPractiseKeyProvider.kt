/*
 * Reads the "USERPRACTISEKEY" extra from the launch intent; a missing extra yields an empty string
 * instead of null.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
internal class TikuExamUserPractiseKeyProvider(private val activity: TikuExamActivity) :
    Function0<String> {

    override fun invoke(): String {
        return activity.intent.getStringExtra("USERPRACTISEKEY") ?: ""
    }

}
