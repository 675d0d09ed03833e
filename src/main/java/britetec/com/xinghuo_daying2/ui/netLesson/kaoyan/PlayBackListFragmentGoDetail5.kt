/*
 * Launches the app's WebViewActivity action with the item's link as the url extra and its name as
 * the title, unlike PlayBackListFragmentGoDetail3, which sends content.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes

internal class PlayBackListFragmentGoDetail5(
    private val item: BookRes,
    private val fragment: PlayBackListFragment
) :
        () -> Unit {
    override fun invoke() {
        fragment.apply {
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
            intent.putExtra("url", item.link)
            intent.putExtra("title", item.name)
            startActivity(intent)
        }
    }
}
