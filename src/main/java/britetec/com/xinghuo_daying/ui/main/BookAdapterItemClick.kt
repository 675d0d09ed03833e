/*
 * Click handler for a book list item. It sends an analytics click with a one-based position, then
 * opens the book detail page in PostActivity.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.BookList

import org.jetbrains.anko.startActivity

import com.pelvivel.appcommon.webviews.PostActivity
import com.pelvivel.appcommon.shence.SaUtil

internal class BookAdapterItemClick(private val fragment: BookStoreFragment) : Function2<BookList, Int, Unit> {
    override fun invoke(p1: BookList, p2: Int) {
        val book: BookList = p1
        val position: Int = p2
        val key = book.key
        // A null key throws here, so nothing is opened. Position 0 is reported as 1.
        SaUtil.setClickList("书城", "图书", key!!, position + 1)
        fragment.requireActivity().startActivity<PostActivity>("url" to "bookdetail?id=${book.key}")
    }
}
