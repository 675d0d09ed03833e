/*
 * Reads the "USERPRACTISEKEY" extra from the activity's intent, with an empty string when it is
 * absent.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity

internal class UserPractiseKeyReader(private val activity: ExerciseDetailKActivity) : Function0<String> {
    override fun invoke(): String {
        return activity.intent.getStringExtra("USERPRACTISEKEY") ?: ""
    }
}
