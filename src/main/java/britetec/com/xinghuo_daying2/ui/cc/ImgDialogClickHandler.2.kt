package britetec.com.xinghuo_daying2.ui.cc

import android.app.Dialog
import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.LiveBackPop
import com.pelvivel.appcommon.WxMini

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying2.ui.ebook.EBookListActivity

internal class ImgDialogClickHandler(private val activity: ReplayCCActivity) : Function2<Dialog, LiveBackPop, Unit> {
    override fun invoke(dialog: Dialog, data: LiveBackPop) {
        // Dismissed first, so the dialog closes even when no branch below matches.
        dialog.dismiss()
        // Only the first matching branch runs; an unknown type just closes the dialog.
        when {
            data.shoppingType == "link" -> {
                // An empty link opens nothing.
                if (data.link != "") {
                    // Screens are reached by action names built from the package name, so each
                    // target must declare that action.
                    val intent = Intent(AppUtils.getAppPackageName()+".hs.act.PostActivity")
                    intent.putExtra("url", data.link)
                    activity.startActivity(intent)
                }
            }
            data.shoppingType == "net" && !data.shoppingKey.isNullOrEmpty() -> {
                val intent = Intent(AppUtils.getAppPackageName()+".hs.act.LessonDetailActivity")
                intent.putExtra("key", data.shoppingKey)
                activity.startActivity(intent)
            }
            data.shoppingType == "book" && !data.shoppingKey.isNullOrEmpty() -> {
                val intent = Intent(AppUtils.getAppPackageName()+".hs.act.PostActivity")
                intent.putExtra("url", "bookdetail?id=${data.shoppingKey}")
                activity.startActivity(intent)
            }
            "app" == data.shoppingType && !data.shoppingKey.isNullOrEmpty() -> {
                WxMini.goWxMini(activity, data.shoppingKey)
            }
            "smartBook" == data.shoppingType -> {
                activity.startActivity<EBookListActivity>()
            }
            "netSpecial" == data.shoppingType -> {
                val intent =Intent(AppUtils.getAppPackageName()+".hs.act.LessonAct1")
                intent.putExtra("key",data.shoppingKey)
                intent.putExtra("name",data.name)
                intent.putExtra("rvitem",1)
                intent.putExtra("from",1)
                intent.putExtra("title_vis",0)
                intent.putExtra("bg_vis",0)
                activity.startActivity(intent)
            }
        }
    }
}
