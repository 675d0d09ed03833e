/*
 * Routes a scanned book's detail. Exactly one resource opens directly via resourceJump, while zero
 * or several open the scan result list for the given key.
 */
package britetec.com.xinghuo_daying.ui

import com.example.libxhnet.oldapi.bean.BookDetail

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying.ui._public.ScanResListActivity

internal class BookDetailHandler(private val mainFragment: MainFragment, private val key: String) : Function1<BookDetail, Unit> {
    override fun invoke(t: BookDetail) {
        if (t.resourceList.size == 1) {
            mainFragment.resourceJump(t.resourceList[0])
        } else
            mainFragment.startActivity<ScanResListActivity>("KEY" to key)
    }
}
