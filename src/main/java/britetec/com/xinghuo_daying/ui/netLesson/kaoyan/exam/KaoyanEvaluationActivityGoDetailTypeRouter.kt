/*
 * Routes a book resource to a detail screen chosen by its field1 value. It is a no-argument
 * function object that the activity can invoke later.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanEvaluationActivity
import com.example.libxhnet.oldapi.bean.BookRes
import org.jetbrains.anko.startActivity
import com.pelvivel.appcommon.webviews.WebViewActivity
import britetec.com.xinghuo_daying.ui.message.NewsAndAudioActivity

// field1 "1" opens the news/audio page, "2" opens field2 as a web page.
internal class KaoyanEvaluationActivityGoDetailTypeRouter(private val item: BookRes, private val activity: KaoyanEvaluationActivity) : () -> Unit {
    override fun invoke() {
        // Any other field1 value, null included, matches no branch and starts nothing, so a new
        // type needs its own branch here. Branch "1" passes id and name, and branch "2" passes
        // field2 as the URL.
        when (item.field1) {
            "1" -> activity.startActivity<NewsAndAudioActivity>(
                    NewsAndAudioActivity.KEY to item.id,
                    NewsAndAudioActivity.TITLE to item.name
            )
            "2" -> activity.startActivity<WebViewActivity>(
                    WebViewActivity.URL to item.field2,
                    WebViewActivity.TITLE to item.name
            )
        }
    }
}
