/*
 * Unwraps an XHResults holding a list of Coupon and passes just that list to the wrapped callback.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Coupon

class NetLessonsPresenterGetLivePromotionalsOnNext
constructor(val onNext:(List<Coupon>)->Unit):(XHResults<List<Coupon>>)->Unit {
    override fun invoke(p1: XHResults<List<Coupon>>) {
        onNext.invoke(p1.body)
    }
}
