/*
 * Reacts to a tap on an image pop-up by closing the dialog and then opening a destination chosen
 * by the pop-up's shoppingType. Most branches build an implicit Intent whose action is the app
 * package name plus a fixed suffix, so the target screen must declare that action. The app branch
 * opens a mini program instead, and smartBook starts EBookListActivity directly. An unmatched type
 * only closes the dialog.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.app.Activity
import android.app.Dialog
import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.LiveBackPop
import com.pelvivel.appcommon.WxMini

import org.jetbrains.anko.internals.AnkoInternals

import britetec.com.xinghuo_daying2.ui.ebook.EBookListActivity

internal class ImgDialogClickHandler(private val activity: Activity) : kotlin.Function2<Dialog, LiveBackPop, kotlin.Unit> {
    public override fun invoke(dialog: Dialog, `it`: LiveBackPop) {
        // The dialog is dismissed first so it closes whichever branch runs, including when none
        // does.
        dialog.dismiss()
        if (`it`.shoppingType == "link") {
            // An empty link opens nothing, so the tap only closes the dialog.
            if (`it`.link != "") {
                val intent: Intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                intent.putExtra("url", `it`.link)
                activity.startActivity(intent)
            }
        } else if (`it`.shoppingType == "net" && !`it`.shoppingKey.isNullOrEmpty()) {
            val intent: Intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
            intent.putExtra("key", `it`.shoppingKey)
            activity.startActivity(intent)
        } else if (`it`.shoppingType == "book" && !`it`.shoppingKey.isNullOrEmpty()) {
            val intent: Intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            // For example, shoppingKey 42 gives the relative url bookdetail?id=42, which goes to
            // the same screen as link pop-ups.
            intent.putExtra("url", "bookdetail?id=" + `it`.shoppingKey)
            activity.startActivity(intent)
        } else if ("app" == `it`.shoppingType && !`it`.shoppingKey.isNullOrEmpty()) {
            // The !! holds because the branch condition has already checked that shoppingKey is
            // neither null nor empty.
            WxMini.goWxMini(activity, `it`.shoppingKey!!)
        } else if ("smartBook" == `it`.shoppingType) {
            AnkoInternals.internalStartActivity(activity, EBookListActivity::class.java, arrayOf())
        } else if ("netSpecial" == `it`.shoppingType) {
            // This branch does not check shoppingKey, so the key extra may be null or empty.
            val intent: Intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1")
            intent.putExtra("key", `it`.shoppingKey)
            intent.putExtra("name", `it`.name)
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 1)
            intent.putExtra("title_vis", 0)
            intent.putExtra("bg_vis", 0)
            activity.startActivity(intent)
        }
    }
}
