/*
 * Returns the "exerciseTime" string extra from the activity's intent, falling back to "1" when it
 * is absent.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamParsingActivity
class ExerciseTimeProvider(private val activity: TikuExamParsingActivity) : () -> String {
    override fun invoke(): String {
        return activity.intent.getStringExtra("exerciseTime") ?: "1"
    }
}
