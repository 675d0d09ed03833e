/*
 * Returns a fresh, default-constructed SensorsExercise on every call, so callers never share one
 * instance.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import com.example.libxhnet.oldapi.bean.SensorsExercise

internal object TikuExamParsingFragment1SensorsData2 : Function0<SensorsExercise> {
        override fun invoke(): SensorsExercise {
            return SensorsExercise()
        }
}
