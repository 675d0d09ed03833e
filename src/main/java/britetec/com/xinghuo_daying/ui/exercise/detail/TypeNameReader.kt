/*
 * Reads the "TYPE" extra from the intent and defaults to "1" rather than to an empty string.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity

internal class TypeNameReader(private val activity: ExerciseDetailKActivity) : Function0<String> {
    override fun invoke(): String {
        return activity.intent.getStringExtra("TYPE") ?: "1"
    }
}
