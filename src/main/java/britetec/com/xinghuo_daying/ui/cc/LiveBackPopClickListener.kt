/*
 * Acts on a tap in the pop-up shown during a replay: it closes the dialog, then picks a
 * destination from the item's shoppingType. "link" opens the link in PostActivity, "net" opens a
 * lesson's details, "book" opens a book page in PostActivity, "app" goes to a WeChat mini program,
 * "smartBook" opens the e-book list and "netSpecial" opens a lesson list. Any other type only
 * closes the dialog.
 */
package britetec.com.xinghuo_daying.ui.cc

import britetec.com.xinghuo_daying2.ui.cc.LocalReplayCCActivity
import android.app.Dialog

import com.example.libxhnet.oldapi.bean.LiveBackPop

import org.jetbrains.anko.startActivity

import com.pelvivel.appcommon.webviews.PostActivity
import britetec.com.xinghuo_daying2.ui.ebook.EBookListActivity
import britetec.com.xinghuo_daying2.ui.main.LessonListActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity
import britetec.com.xinghuo_daying.utlis.WxMini

internal class LiveBackPopClickListener(
    private val activity: LocalReplayCCActivity
) : (Dialog, LiveBackPop) -> Unit {

    override fun invoke(dialog: Dialog, it: LiveBackPop) {
        // The dialog is dismissed first, so it closes even when nothing is started afterwards.
        dialog.dismiss()
        if (it.shoppingType == "link") {
            // An empty link opens nothing; the dialog has already been dismissed.
            if (it.link != "") {
                activity.startActivity<PostActivity>("url" to it.link)
            }
        } else
            if (it.shoppingType == "net") {
                if (!it.shoppingKey.isNullOrEmpty()) {
                    activity.startActivity<LessonDetailActivity>(LessonDetailActivity.KEY to it.shoppingKey)
                }
            } else
                if (it.shoppingType == "book") {
                    if (!it.shoppingKey.isNullOrEmpty()) {
                        // For books, PostActivity gets a path rather than a full URL, for example
                        // key 42 becomes "bookdetail?id=42".
                        activity.startActivity<PostActivity>("url" to "bookdetail?id=${it.shoppingKey}")
                    }
                } else if ("app" == it.shoppingType) {
                    if (!it.shoppingKey.isNullOrEmpty()) {
                        // The check above already rules out null here, so the non-null assertion
                        // cannot throw.
                        WxMini.goWxMini(activity, it.shoppingKey!!)
                    }
                } else if ("smartBook" == it.shoppingType) {
                    activity.startActivity<EBookListActivity>()
                } else if ("netSpecial" == it.shoppingType) {
                    // Unlike the branches above, this one does not check the key, so a null
                    // shoppingKey is passed through together with the item name as the title.
                    activity.startActivity<LessonListActivity>("key" to it.shoppingKey,
                            "title" to it.name)
                }

    }
}
