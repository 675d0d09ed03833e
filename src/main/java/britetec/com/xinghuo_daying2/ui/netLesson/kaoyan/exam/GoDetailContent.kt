/*
 * Opens the web view screen when invoked, using the item's content as the URL and its name as the
 * title.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes

internal class GoDetailContent(val item: BookRes,val activity: KaoyanEvaluationActivity):()->Unit {
    override fun invoke() {
        activity.startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.WebViewActivity").apply {
            putExtra("url", item.content)
            putExtra("title", item.name)
        })
    }

}
