/*
 * Opens a book resource according to its field1 value. With "1" it sends an intent whose action is
 * built from the app's package name, carrying the id and name. With "2" it opens field2 in the web
 * view, titled with the name. Any other value does nothing.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.fragment

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes
import com.pelvivel.appcommon.webviews.WebViewActivity
import org.jetbrains.anko.startActivity

internal class GoDetailLinkAction(
        private val item: BookRes,
        private val fragment: PlayBackListFragment
) : () -> Unit {

    override fun invoke() {
        if (item.field1 == "1") {
            val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.NewsAndAudioActivity")
            intent.putExtra("key", item.id)
            intent.putExtra("title", item.name)
            fragment.startActivity(intent)
        } else if (item.field1 == "2") {
            fragment.requireActivity().startActivity<WebViewActivity>(
                    WebViewActivity.URL to item.field2,
                    WebViewActivity.TITLE to item.name)
        }
    }

}
