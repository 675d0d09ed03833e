/*
 * A singleton factory that returns a new SensorsExercise on every call.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import com.example.libxhnet.oldapi.bean.SensorsExercise

/**
 * 作用：神策数据
 */
object SensorsExerciseFactory : () -> SensorsExercise {
    override fun invoke() = SensorsExercise()
}
