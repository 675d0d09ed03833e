/*
 * Returns the "ex_type" integer extra from the activity's intent, falling back to 0 when it is
 * missing.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamParsingActivity
class ExTypeProvider(private val activity: TikuExamParsingActivity) : () -> Int {
    override fun invoke(): Int {
        return activity.intent.getIntExtra("ex_type", 0)
    }
}
