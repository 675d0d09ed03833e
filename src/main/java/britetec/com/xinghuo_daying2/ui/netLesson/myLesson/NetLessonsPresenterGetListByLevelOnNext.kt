/*
 * Extracts the body of an XHResults<PlayBackBean> and forwards just that PlayBackBean to the
 * wrapped callback.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.PlayBackBean

class NetLessonsPresenterGetListByLevelOnNext
constructor(val onNext:(PlayBackBean)->Unit):(XHResults<PlayBackBean>)->Unit{
    override fun invoke(p1: XHResults<PlayBackBean>) {
        onNext.invoke(p1.body)
    }
}
