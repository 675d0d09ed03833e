/*
 * Relays each KkbTaskResponse unchanged to the wrapped callback; no XHResults envelope is involved
 * here.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.KkbTaskResponse

class NetLessonsPresenterGetKkbTasksOnNext
constructor(val onNext:(KkbTaskResponse)->Unit):(KkbTaskResponse)->Unit{
    override fun invoke(p1: KkbTaskResponse) {
        onNext.invoke(p1)
    }
}
