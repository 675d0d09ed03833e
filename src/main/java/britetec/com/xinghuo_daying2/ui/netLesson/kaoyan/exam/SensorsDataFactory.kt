/*
 * Creates a new SensorsExercise with its default constructor on every invocation.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import com.example.libxhnet.oldapi.bean.SensorsExercise

object SensorsDataFactory : (() -> SensorsExercise) {
    override fun invoke(): SensorsExercise {
        return SensorsExercise()
    }
}
