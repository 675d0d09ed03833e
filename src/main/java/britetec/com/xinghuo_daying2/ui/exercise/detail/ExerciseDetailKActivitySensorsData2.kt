/*
 * Creates a new default SensorsExercise on each invocation.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import com.example.libxhnet.oldapi.bean.SensorsExercise

internal object ExerciseDetailKActivitySensorsData2 : Function0<SensorsExercise> {
  override fun invoke(): SensorsExercise {
    return SensorsExercise()
  }
}
