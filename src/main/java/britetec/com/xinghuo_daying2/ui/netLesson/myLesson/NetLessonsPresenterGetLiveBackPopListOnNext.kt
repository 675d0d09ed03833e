/*
 * Unwraps an XHResults holding a list of LiveBackPop and forwards only that list body to the
 * wrapped callback.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.LiveBackPop

class NetLessonsPresenterGetLiveBackPopListOnNext
constructor(val onNext:(
        List<LiveBackPop>)->Unit):(XHResults<List<LiveBackPop>>)->Unit{
    override fun invoke(p1: XHResults<List<LiveBackPop>>) {
        onNext.invoke(p1.body)
    }

}
