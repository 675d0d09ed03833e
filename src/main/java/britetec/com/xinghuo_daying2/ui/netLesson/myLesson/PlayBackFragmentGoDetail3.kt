/*
 * Opens the app's web view screen for a BookRes, with its content as the url extra and its name as
 * the title.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes

internal class PlayBackFragmentGoDetail3(private val item: BookRes, private val playBackFragment: PlayBackFragment) : Function0<Unit> {
    override fun invoke() {
        // The intent action is the runtime package name plus a fixed suffix, so it follows the
        // installed package name.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
        intent.putExtra("url", item.content)
        intent.putExtra("title", item.name)
        playBackFragment.startActivity(intent)
    }
}
