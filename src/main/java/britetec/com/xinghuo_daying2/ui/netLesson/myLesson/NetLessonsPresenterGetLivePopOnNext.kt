/*
 * Forwards the LivePop body of each XHResults to the wrapped callback, dropping the surrounding
 * result.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.LivePop

class NetLessonsPresenterGetLivePopOnNext
constructor(val onNext:(LivePop)->Unit): (XHResults<LivePop>)->Unit{
    override fun invoke(p1: XHResults<LivePop>) {
        onNext.invoke(p1.body)
    }
}
