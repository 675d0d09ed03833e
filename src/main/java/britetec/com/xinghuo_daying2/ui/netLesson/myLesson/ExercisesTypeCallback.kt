/*
 * Unwraps an XHResults of ExercisesTypeBean and passes only its body to onNext. The msg and other
 * response fields are not used.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.ExercisesTypeBean

internal class ExercisesTypeCallback(private val onNext: (ExercisesTypeBean) -> Unit) : (XHResults<ExercisesTypeBean>) -> Unit {
    override fun invoke(it: XHResults<ExercisesTypeBean>) = onNext(it.body)
}
