/*
 * Returns a new SensorsExercise on each call, as a zero-argument factory.
 */
package britetec.com.xinghuo_daying2.ui.tiku2

import com.example.libxhnet.oldapi.bean.SensorsExercise

internal object SensorsDataInitializer : Function0<SensorsExercise> {
    override fun invoke(): SensorsExercise {
        return SensorsExercise()
    }
}
