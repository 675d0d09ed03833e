/*
 * Supplies a new, default SensorsExercise each time it is invoked.
 */
package britetec.com.xinghuo_daying.ui.tiku2

import com.example.libxhnet.oldapi.bean.SensorsExercise

internal object SensorsDataProvider : () -> SensorsExercise {
    override fun invoke(): SensorsExercise {
        return SensorsExercise()
    }

}
