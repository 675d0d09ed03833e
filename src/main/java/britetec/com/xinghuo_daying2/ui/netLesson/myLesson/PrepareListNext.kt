/*
 * Unwraps an XHResults holding a BookRes list and forwards that list, as is, to the wrapped
 * callback.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.BookRes

internal class PrepareListNext (private val onNext: (List<BookRes>) -> Unit) : ( XHResults<List<BookRes>>)->Unit{
    override fun invoke(p1: XHResults<List<BookRes>>) {
        onNext(p1.body)
    }

}
