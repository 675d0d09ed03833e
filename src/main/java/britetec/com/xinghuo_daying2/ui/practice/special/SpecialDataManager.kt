/*
 * Holds one process-wide question list and two keys that any screen can read.
 */
package britetec.com.xinghuo_daying2.ui.practice.special

import com.example.libxhnet.oldapi.bean.ExerciseFrameItem

object SpecialDataManager {

    val questionList = ArrayList<ExerciseFrameItem>()

    var practiseKey: String = ""

    var groupKey: String = ""

}
