/*
 * Supplies a new default-constructed SensorsExercise on every call, so callers never share one
 * instance.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import com.example.libxhnet.oldapi.bean.SensorsExercise

internal object TikuExamParsingActivitySensorsData : () -> SensorsExercise {
    override fun invoke(): SensorsExercise {
        return SensorsExercise()
    }
}
