package britetec.com.xinghuo_daying2.ui.grammar

import android.app.Activity
import android.content.Intent
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Shares a grammar page: title, description and link go out as one text through the system share
 * sheet, titled with the chosen target.
 */
object ShareUtils2 {

    fun share(activity: Activity, media: SHARE_MEDIA, title: String, desc: String, url: String, imgUrl: String = "") {
        val text = listOf(title, desc, url).filter { it.isNotEmpty() }.joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        activity.startActivity(Intent.createChooser(intent, media.toString()))
    }
}
