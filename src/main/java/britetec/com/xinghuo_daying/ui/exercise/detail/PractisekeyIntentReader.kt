/*
 * Reads the "key" string extra from the activity's launch intent and returns an empty string when
 * it is absent.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity

internal class PractisekeyIntentReader(private val activity: ExerciseDetailKActivity) : Function0<String> {
    override fun invoke(): String {
        return activity.intent.getStringExtra("key") ?: ""
    }
}
