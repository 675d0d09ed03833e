/*
 * Handles a tap on the promo image: it closes the dialog, then routes by shoppingType to a web
 * page, lesson detail, book page, mini program, e-book list or lesson list. Most screens are
 * opened by implicit actions built from the app package name, so each action must match one that
 * screen declares. Unknown types only close the dialog.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.app.Dialog
import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.LiveBackPop
import com.pelvivel.appcommon.WxMini

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying2.ui.ebook.EBookListActivity
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity

class LiveCCImgDialogAction(private val activity: LiveCCActivity) : (Dialog, LiveBackPop)->Unit {

    override fun invoke(dialog: Dialog, it: LiveBackPop){
        // Dismissed first, so the dialog closes even when no branch matches or a key is missing.
        dialog.dismiss()
        if (it.shoppingType == "link") {
            if (it.link != "") {
                val i = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                i.putExtra("url", it.link)
                activity.startActivity(i)
            }
        } else if (it.shoppingType == "net" && !it.shoppingKey.isNullOrEmpty()) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
            intent.putExtra("key", it.shoppingKey)
            activity.startActivity(intent)
        } else if (it.shoppingType == "book" && !it.shoppingKey.isNullOrEmpty()) {
            val i = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            // Book details reuse the web screen with a relative path, e.g. key 42 gives
            // bookdetail?id=42.
            i.putExtra("url", "bookdetail?id=${it.shoppingKey}")
            activity.startActivity(i)
        } else if ("app" == it.shoppingType && !it.shoppingKey.isNullOrEmpty()) {
            // The !! is covered by the isNullOrEmpty check above.
            WxMini.goWxMini(activity, it.shoppingKey!!)
        } else if("smartBook" == it.shoppingType){
            activity.startActivity<EBookListActivity>()
        }else if("netSpecial" == it.shoppingType){
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1")
            intent.putExtra("key", it.shoppingKey)
            intent.putExtra("name", it.name)
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 1)
            intent.putExtra("title_vis", 0)
            intent.putExtra("bg_vis", 0)
            activity.startActivity(intent)
        }
    }
}
