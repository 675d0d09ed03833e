/*
 * Hands each ListeningTaskDetailResponse unchanged to the wrapped callback, taking the bean itself
 * rather than an XHResults envelope.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ListeningTaskDetailResponse

class NetLessonsPresenterGetListeningTaskDetailOnNext
constructor(val onNext:(ListeningTaskDetailResponse)->Unit):(ListeningTaskDetailResponse)->Unit{
    override fun invoke(p1: ListeningTaskDetailResponse) {
        onNext.invoke(p1)
    }
}
