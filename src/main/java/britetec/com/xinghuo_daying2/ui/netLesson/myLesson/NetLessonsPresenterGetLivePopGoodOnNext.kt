/*
 * Unwraps XHResults<PopGoodBean>, passing the PopGoodBean body alone to the wrapped callback and
 * nothing else from the result.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.PopGoodBean

class NetLessonsPresenterGetLivePopGoodOnNext
constructor(val onNext: (PopGoodBean) -> Unit) : (XHResults<PopGoodBean>) -> Unit {
    override fun invoke(p1: XHResults<PopGoodBean>) {
        onNext.invoke(p1.body)
    }
}
