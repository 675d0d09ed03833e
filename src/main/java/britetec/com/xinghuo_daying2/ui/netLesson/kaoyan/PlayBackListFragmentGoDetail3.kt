/*
 * Opens the app's web view screen through an intent action built from the package name, passing
 * the item's content as the url extra and its name as the title.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes

internal class PlayBackListFragmentGoDetail3(
    private val item: BookRes,
    private val fragment: PlayBackListFragment
) :
        () -> Unit {
    override fun invoke() {
        fragment.apply {
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
            intent.putExtra("url", item.content)
            intent.putExtra("title", item.name)
            startActivity(intent)
        }
    }
}
