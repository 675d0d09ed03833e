/*
 * Adapts a callback over a mutable BookList list to an XHResults handler that forwards only the
 * body it carries.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.BookList

import britetec.com.xinghuo_daying.net.XHResults

class GetBookListNext(private val onNext: (MutableList<BookList>) -> Unit) : (XHResults<MutableList<BookList>>) -> Unit {
    override fun invoke(result: XHResults<MutableList<BookList>>) {
        onNext(result.body)
    }
}
