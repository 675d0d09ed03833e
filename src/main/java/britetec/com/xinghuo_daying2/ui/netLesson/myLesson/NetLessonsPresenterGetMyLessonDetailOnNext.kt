/*
 * Unwraps an XHResults<LessonDetail> and forwards the body to the wrapped callback; returning that
 * Unit call is equivalent to calling it plainly.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.LessonDetail

class NetLessonsPresenterGetMyLessonDetailOnNext
constructor(val onNext: (LessonDetail) -> Unit) : (XHResults<LessonDetail>) -> Unit {
    override fun invoke(p1: XHResults<LessonDetail>) {
        return onNext.invoke(p1.body)
    }
}
