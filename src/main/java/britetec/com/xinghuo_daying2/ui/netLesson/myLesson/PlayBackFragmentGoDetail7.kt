/*
 * Opens a BookRes in one of two screens, chosen by the value of its field1.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes

internal class PlayBackFragmentGoDetail7(private val item: BookRes, private val playBackFragment: PlayBackFragment) : Function0<Unit> {
    override fun invoke() {
        val field1 = item.field1
        // "1" starts the news-and-audio screen keyed by the item id. "2" opens the web view with
        // field2 as the url. Any other value, null included, does nothing.
        if (field1 == "1") {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.NewsAndAudioActivity")
            intent.putExtra("key", item.id)
            intent.putExtra("title", item.name)
            playBackFragment.startActivity(intent)

        } else if (field1 == "2") {

            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
            intent.putExtra("url", item.field2)
            intent.putExtra("title", item.name)
            playBackFragment.startActivity(intent)

        }
    }
}
