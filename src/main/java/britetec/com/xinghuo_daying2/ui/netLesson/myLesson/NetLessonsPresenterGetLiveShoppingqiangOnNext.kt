/*
 * Unwraps an XHResults<GoodsLiveBean> and forwards its GoodsLiveBean body alone to the wrapped
 * callback.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.GoodsLiveBean

class NetLessonsPresenterGetLiveShoppingqiangOnNext
constructor(val onNext:(GoodsLiveBean)->Unit):(XHResults<GoodsLiveBean>)->Unit {
    override fun invoke(it: XHResults<GoodsLiveBean>) {
        onNext.invoke(it.body)
    }
}
