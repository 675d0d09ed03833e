/*
 * Reads the "source" string extra from the activity's intent and falls back to an empty string
 * when it is missing.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity

internal class SourceReader(private val activity: ExerciseDetailKActivity) : Function0<String> {
    override fun invoke(): String {
        return activity.intent.getStringExtra("source") ?: ""
    }
}
