/*
 * Routes a loaded BookDetail by its resource count. Exactly one resource opens directly through
 * activity.resourceJump; any other count, zero included, opens ScanResListActivity for targetKey.
 */
package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying2.ui.MainActivity
import com.example.libxhnet.oldapi.bean.BookDetail
import com.example.libxhnet.oldapi.bean.BookRes
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying.ui._public.ScanResListActivity

/**
 * @description：跳转图书
 */
internal class GoDetailBookHandler(private val activity: MainActivity,
                                   private val targetKey: String) : Function1<BookDetail, Unit> {
    override fun invoke(bookDetail: BookDetail) {
        if (bookDetail.resourceList.size == 1) {
            activity.resourceJump(bookDetail.resourceList[0] as BookRes)
        } else {
            // targetKey travels under the extra name KEY.
            activity.startActivity<ScanResListActivity>("KEY" to targetKey)
        }
    }
}
