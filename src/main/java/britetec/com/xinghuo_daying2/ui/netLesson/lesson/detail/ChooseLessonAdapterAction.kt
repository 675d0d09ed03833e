/*
 * Switches to another combined course. It stores the chosen Compose on the activity and reports
 * the click. It then opens a new detail screen for that course's key and finishes the current one.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Compose

/**
 * 切换组合课：记录选中的课程并打开其课程详情。
 */
internal class ChooseLessonAdapterAction(private val activity: LessonDetailActivity1) : (Compose) -> Unit {
    override fun invoke(compose: Compose) {
        activity.compose1 = compose
        activity.detail?.let {
            activity.saClick(it, "切换组合课")
        }
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
        intent.putExtra("key", compose.key)
        activity.startActivity(intent)
        activity.finish()
    }

}
