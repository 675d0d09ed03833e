/*
 * Singleton factory that returns a new, default-constructed SensorsExercise on each call.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import com.example.libxhnet.oldapi.bean.SensorsExercise

internal object SensorsDataFactory : Function0<SensorsExercise> {
    override fun invoke(): SensorsExercise {
        return SensorsExercise()
    }
}
