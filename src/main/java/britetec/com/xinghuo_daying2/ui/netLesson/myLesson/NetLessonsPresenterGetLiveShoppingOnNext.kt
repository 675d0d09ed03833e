/*
 * Passes only the LiveShopping body of each XHResults to the wrapped callback, discarding the
 * envelope.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.LiveShopping

class NetLessonsPresenterGetLiveShoppingOnNext
constructor(val onNext:(LiveShopping)->Unit) :(XHResults<LiveShopping>)->Unit{
    override fun invoke(p1: XHResults<LiveShopping>) {
        onNext.invoke(p1.body)
    }
}
