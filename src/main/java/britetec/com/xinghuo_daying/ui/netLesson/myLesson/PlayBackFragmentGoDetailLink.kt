/*
 * Opens a linked book resource according to field1: "1" opens NewsAndAudioActivity by id, "2"
 * opens WebViewActivity at the address in field2.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.BookRes
import org.jetbrains.anko.support.v4.startActivity
import com.pelvivel.appcommon.webviews.WebViewActivity
import britetec.com.xinghuo_daying.ui.message.NewsAndAudioActivity

internal class PlayBackFragmentGoDetailLink(private val item: BookRes, private val fragment: PlayBackFragment) : () -> Unit {
    override fun invoke() {
        // Any other field1 value, including null, opens nothing.
        if (item.field1 == "1") {
            fragment.startActivity<NewsAndAudioActivity>(NewsAndAudioActivity.KEY to item.id, NewsAndAudioActivity.TITLE to item.name)
        } else if (item.field1 == "2") {
            fragment.startActivity<WebViewActivity>(WebViewActivity.URL to item.field2, WebViewActivity.TITLE to item.name)
        }
    }

}
