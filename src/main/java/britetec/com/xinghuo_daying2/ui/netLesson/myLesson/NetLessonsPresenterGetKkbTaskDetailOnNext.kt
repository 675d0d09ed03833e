/*
 * Passes each KkbTaskDetailResponse unchanged to the wrapped callback, receiving the bean directly
 * rather than inside an XHResults.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.KkbTaskDetailResponse

class NetLessonsPresenterGetKkbTaskDetailOnNext
constructor(val onNext:(KkbTaskDetailResponse)-> Unit):(KkbTaskDetailResponse)-> Unit{
    override fun invoke(p1: KkbTaskDetailResponse) {
        onNext.invoke(p1)
    }
}
