/*
 * Switches to another combination course: it stores the chosen compose on the activity, logs the
 * click, opens a new lesson detail screen for that compose's key and finishes this one.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Compose

// 切换到另一个组合课
internal class ChooseComposeAction(private val activity: LessonDetailActivity2) : (Compose) -> Unit by {
    activity.compose1 = it
    activity.detail?.let { activity.saClick(it, "切换组合课") }
    activity.startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.LessonDetailActivity").apply {
        putExtra("key", it.key)
    })
    activity.finish()
}
