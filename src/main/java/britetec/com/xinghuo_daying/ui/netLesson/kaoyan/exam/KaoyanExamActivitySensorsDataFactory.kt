/*
 * Creates a new SensorsExercise instance on every call, so no two callers share one record.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import com.example.libxhnet.oldapi.bean.SensorsExercise

internal object KaoyanExamActivitySensorsDataFactory : () -> SensorsExercise {
    override fun invoke(): SensorsExercise {
        return SensorsExercise()
    }

}
