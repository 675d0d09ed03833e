/*
 * Adapts a BookDetail callback to accept XHResults<BookDetail>, calling it with only the body of
 * each result.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.BookDetail
import britetec.com.xinghuo_daying.net.XHResults

class ResourcesByCatalogOnNext(private val onNext: (BookDetail) -> Unit) : (XHResults<BookDetail>) -> Unit {

    override fun invoke(reslt: XHResults<BookDetail>) {
        onNext(reslt.body)

    }
}
