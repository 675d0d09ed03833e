/*
 * Returns the "exerciseTime" string extra from the activity's intent, falling back to an empty
 * string when it is absent.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import kotlin.jvm.functions.Function0

class TikuExamActivityExerciseTime2(private val activity: TikuExamActivity) : Function0<String> {
    override fun invoke(): String {
        return activity.intent.getStringExtra("exerciseTime") ?: ""
    }
}
