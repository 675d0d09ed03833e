package britetec.com.xinghuo_daying2.ui.grammar

import android.app.Activity
import android.app.AlertDialog
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * The grammar screens' share sheet: a list of share targets; picking one closes the sheet and
 * hands the target to click.
 */
class ShareDialog2(private val activity: Activity, private val click: (SHARE_MEDIA) -> Unit) {

    private val targets = arrayOf(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)

    private val names = arrayOf("微信好友", "朋友圈", "QQ", "新浪微博")

    fun show() {
        AlertDialog.Builder(activity)
            .setTitle("分享到")
            .setItems(names) { dialog, which ->
                dialog.dismiss()
                click(targets[which])
            }
            .show()
    }
}
