/*
 * A singleton factory that returns a new, default-constructed SensorsExercise on each call.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import com.example.libxhnet.oldapi.bean.SensorsExercise

object SensorsDataFactory : () -> SensorsExercise {
    @Override
    override fun invoke(): SensorsExercise {
        return SensorsExercise()
    }
}
