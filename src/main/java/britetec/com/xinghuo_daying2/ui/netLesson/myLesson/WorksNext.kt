/*
 * Unwraps an XHResults holding a ClassWork list and forwards that list, as is, to the wrapped
 * callback.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.ClassWork

internal class WorksNext(private val onNext: (List<ClassWork>) -> Unit) : (XHResults<List<ClassWork>>) -> Unit {
    override fun invoke(p1: XHResults<List<ClassWork>>) {
        onNext(p1.body)

    }

}
