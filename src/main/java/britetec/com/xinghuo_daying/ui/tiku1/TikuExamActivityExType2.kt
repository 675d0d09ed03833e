/*
 * Returns the "ex_type" int extra from the activity's intent, or 0 when the extra is missing.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import kotlin.jvm.functions.Function0

class TikuExamActivityExType2(private val activity: TikuExamActivity) : Function0<Int> {
    override fun invoke(): Int {
        return activity.intent.getIntExtra("ex_type", 0)
    }
}
