/*
 * Returns the "isError" string extra from the activity's intent, or an empty string when it is
 * absent.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamParsingActivity
class IsErrorProvider(private val activity: TikuExamParsingActivity) : () -> String {
    override fun invoke(): String {
        return activity.intent.getStringExtra("isError") ?:""
    }
}
