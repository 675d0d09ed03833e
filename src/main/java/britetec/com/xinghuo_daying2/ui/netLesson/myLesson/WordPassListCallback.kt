/*
 * Unwraps an XHResults<BookDetail> and passes only its body to the onNext lambda.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.BookDetail

class WordPassListCallback(
    private val onNext: (BookDetail) -> Unit) : Function1<XHResults<BookDetail>, Unit> {

    override fun invoke(t: XHResults<BookDetail>) {
        onNext.invoke(t.body)
    }
}
