package britetec.com.xinghuo_daying2.ui.tiku1

import com.example.libxhnet.oldapi.bean.SensorsExercise

internal object SensorsExerciseFactory : () -> SensorsExercise {
    override fun invoke(): SensorsExercise {
        // Each call builds a new, separate SensorsExercise instance.
        return SensorsExercise()
    }
}
