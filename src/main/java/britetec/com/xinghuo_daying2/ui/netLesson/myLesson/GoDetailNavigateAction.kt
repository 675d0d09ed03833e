/*
 * Opens a book resource's detail screen, choosing the target by the item's field1 code.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes
import com.pelvivel.appcommon.webviews.WebViewActivity

import org.jetbrains.anko.startActivity

internal class GoDetailNavigateAction(private val item: BookRes, private val fragment: CourseList2Fragment) : () -> Unit {
    override fun invoke() {
        // Code "2" opens field2 as a URL in the web view, titled with the item name. Any other
        // code starts nothing.
        when (item.field1) {
            "1" -> {
                // The intent's action string is built from the running app's package name. The
                // item id is passed as "key" and its name as "title".
                val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.NewsAndAudioActivity")
                intent.putExtra("key", item.id)
                intent.putExtra("title", item.name)
                fragment.startActivity(intent)
            }
            "2" -> fragment.requireActivity().startActivity<WebViewActivity>(WebViewActivity.URL to item.field2, WebViewActivity.TITLE to item.name)
        }
    }

}
