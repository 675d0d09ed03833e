/*
 * Routes a BookRes by field1 to one of two screens, each reached through an intent action built
 * from the app package name and given the item name as title.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes

internal class PlayBackListFragmentGoDetail7(
    private val item: BookRes,
    private val fragment: PlayBackListFragment
) :
        () -> Unit {
    override fun invoke() {

        // Values other than "1" or "2", null included, match no branch, so nothing is launched.
        when (item.field1) {
            "1" -> {//跳转考研资讯音频
                val intent =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.NewsAndAudioActivity")
                intent.putExtra("key", item.id)
                intent.putExtra("title", item.name)
                fragment.startActivity(intent)
            }

            "2" -> {//跳转网页
                val intent =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                intent.putExtra("url", item.field2)
                intent.putExtra("title", item.name)
                fragment.startActivity(intent)
            }
        }
    }
}
