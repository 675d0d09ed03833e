/*
 * Opens the app's web view screen for a BookRes. It reads the item's link field as the url and
 * uses the item's name as the title.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes

internal class PlayBackFragmentGoDetail5(private val item: BookRes, private val playBackFragment: PlayBackFragment) : Function0<Unit> {
    override fun invoke() {
        // The action is built from the runtime package name, the same way the content-based
        // launcher builds it.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
        intent.putExtra("url", item.link)
        intent.putExtra("title", item.name)
        playBackFragment.startActivity(intent)
    }
}
