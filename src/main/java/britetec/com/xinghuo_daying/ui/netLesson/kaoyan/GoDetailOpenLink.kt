/*
 * Opens a BookRes entry by its field1 code. "1" starts NewsAndAudioActivity with the item id and
 * name. "2" starts WebViewActivity with field2 as the URL and the name as the title.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayBackListFragment
import com.example.libxhnet.oldapi.bean.BookRes
import org.jetbrains.anko.startActivity
import com.pelvivel.appcommon.webviews.WebViewActivity
import britetec.com.xinghuo_daying.ui.message.NewsAndAudioActivity

class GoDetailOpenLink(private val item: BookRes,private val fragment: PlayBackListFragment): () -> Unit {
    override fun invoke() {
        // Any other field1 value, including null, matches no branch, so the click does nothing.
        when (item.field1) {
            "1" -> {
                fragment.requireActivity().startActivity<NewsAndAudioActivity>(
                    NewsAndAudioActivity.KEY to item.id,
                    NewsAndAudioActivity.TITLE to item.name
                )
            }
            "2" -> {
                fragment.requireActivity().startActivity<WebViewActivity>(
                    WebViewActivity.URL to item.field2,
                    WebViewActivity.TITLE to item.name
                )
            }
        }
    }
}
