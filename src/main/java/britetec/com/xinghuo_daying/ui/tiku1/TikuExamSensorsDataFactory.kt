/*
 * Returns a new, default-constructed SensorsExercise on each call, so callers never share one
 * instance.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import com.example.libxhnet.oldapi.bean.SensorsExercise

internal object TikuExamSensorsDataFactory : Function0<SensorsExercise> {
    override fun invoke(): SensorsExercise {
        return SensorsExercise()
    }


}
