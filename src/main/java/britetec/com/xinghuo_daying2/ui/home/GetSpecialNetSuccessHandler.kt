/*
 * Unwraps an XHResults reply and hands its list of Lesson items to the given callback.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Lesson

class GetSpecialNetSuccessHandler(private val onNext: (List<Lesson>) -> Unit) : (XHResults<List<Lesson>>) -> Unit {
    override fun invoke(it: XHResults<List<Lesson>>) {
        onNext(it.body)
    }
}
