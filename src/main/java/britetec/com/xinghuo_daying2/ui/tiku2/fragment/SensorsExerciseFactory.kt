/*
 * Returns a new, default-constructed SensorsExercise each time it is invoked.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import com.example.libxhnet.oldapi.bean.SensorsExercise

internal object SensorsExerciseFactory : () -> SensorsExercise {
    override fun invoke(): SensorsExercise = SensorsExercise()
}
