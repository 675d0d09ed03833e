/*
 * Given a dialog and the LiveBackPop it showed, closes the dialog and then opens a screen chosen
 * by comparing shoppingType against fixed strings, passing the pop's link, shoppingKey or name
 * along. A type that matches no branch only closes the dialog.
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

internal class ReplayCCImgDialogHandler(private val activity: ReplayCCActivity) :
    (Dialog, LiveBackPop) -> Unit {
    override fun invoke(dialog: Dialog, pop: LiveBackPop) {
        // The dialog is dismissed before branching, so it closes even when no branch matches or a
        // key is empty.
        dialog.dismiss()
        // The link branch checks pop.link, the net, book and app branches need a non-empty
        // shoppingKey, and the last two branches open without checking anything.
        if (pop.shoppingType == "link") {
            if (pop.link != "") {
                activity.startActivity<PostActivity>("url" to pop.link)
            }
        } else if (pop.shoppingType == "net") {
            if (!pop.shoppingKey.isNullOrEmpty()) {
                activity.startActivity<LessonDetailActivity>(LessonDetailActivity.KEY to pop.shoppingKey)
            }
        } else if (pop.shoppingType == "book") { //平台书籍
            if (!pop.shoppingKey.isNullOrEmpty()) {
                // Example: a shoppingKey of 42 gives the url bookdetail?id=42, a relative path
                // rather than a full link.
                activity.startActivity<PostActivity>("url" to "bookdetail?id=${pop.shoppingKey}")
            }
        } else if ("app" == pop.shoppingType) {
            if (!pop.shoppingKey.isNullOrEmpty()) {
                // The !! is covered by the isNullOrEmpty check just above.
                WxMini.goWxMini(activity, pop.shoppingKey!!)
            }
        } else if ("smartBook" == pop.shoppingType) {
            //e版书
            activity.startActivity<EBookListActivity>()
        } else if ("netSpecial" == pop.shoppingType) {
            //专题
            activity.startActivity<LessonListActivity>(
                "key" to pop.shoppingKey,
                "title" to pop.name
            )
        }
    }
}
