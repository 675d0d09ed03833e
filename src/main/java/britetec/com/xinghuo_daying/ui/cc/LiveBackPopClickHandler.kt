/*
 * Dismisses the pop-up dialog, then routes by shoppingType to a web page, a lesson detail, a book
 * page, a WeChat mini program, the e-book list or a lesson list. The branches are tested in order
 * and only the first match runs. An unknown type, or a missing key where one is checked, does
 * nothing beyond closing the dialog.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.app.Dialog

import com.example.libxhnet.oldapi.bean.LiveBackPop

import org.jetbrains.anko.startActivity

import com.pelvivel.appcommon.webviews.PostActivity
import britetec.com.xinghuo_daying2.ui.ebook.EBookListActivity
import britetec.com.xinghuo_daying2.ui.main.LessonListActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity
import britetec.com.xinghuo_daying.utlis.WxMini

class LiveBackPopClickHandler(private val activity: LiveCCActivity) : (Dialog, LiveBackPop) -> Unit {
    override fun invoke(dialog: Dialog, it: LiveBackPop) {
        dialog.dismiss()
        when {
            it.shoppingType == "link" -> {
                // A "link" pop with an empty link opens nothing, and no later branch is tried.
                if (it.link != "") {
                    activity.startActivity<PostActivity>("url" to it.link)
                }
            }
            it.shoppingType == "net" && !it.shoppingKey.isNullOrEmpty() -> {
                activity.startActivity<LessonDetailActivity>(LessonDetailActivity.KEY to it.shoppingKey)
            }
            // The key goes into a relative bookdetail URL; for example, key 42 gives
            // "bookdetail?id=42".
            it.shoppingType == "book" && !it.shoppingKey.isNullOrEmpty() ->
                activity.startActivity<PostActivity>("url" to "bookdetail?id=${it.shoppingKey}")
            "app" == it.shoppingType && !it.shoppingKey.isNullOrEmpty() -> WxMini.goWxMini(activity, it.shoppingKey!!)
            "smartBook" == it.shoppingType -> activity.startActivity<EBookListActivity>()
            "netSpecial" == it.shoppingType -> activity.startActivity<LessonListActivity>("key" to it.shoppingKey, "title" to it.name)
        }
    }
}
