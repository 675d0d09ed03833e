/*
 * Opens a BookRes item when invoked, choosing the screen by its field1 code: the audio screen gets
 * the item id as key, the web view gets field2 as URL, and both get the name as title.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes

internal class GoDetailByField1(val item: BookRes,val activity: KaoyanEvaluationActivity):()->Unit {
    override fun invoke() {
        // Any other field1 value, including null, matches no branch, so nothing opens.
        when (item.field1) {
            //音频
            "1" -> {
                activity.startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.NewsAndAudioActivity").apply {
                    putExtra("key", item.id)
                    putExtra("title", item.name)
                })
            }
            "2" -> {
                //H5
                activity.startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.WebViewActivity").apply {
                    putExtra("url", item.field2)
                    putExtra("title", item.name)
                })
            }
        }
    }

}
