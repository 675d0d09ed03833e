/*
 * Handles a lesson click at a list position: records an analytics event when sensorsData is
 * present, then starts the lesson detail screen.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Lesson
import com.pelvivel.appcommon.shence.SaUtil
import britetec.com.xinghuo_daying.ui.cc.ReplayCCActivity

internal class LessonClickHandler(private val activity: ReplayCCActivity) : Function2<Lesson, Int, Unit> {
    override fun invoke(lesson: Lesson, position: Int) {
        // Position is zero-based, so position 0 is reported as 1, and the player duration falls
        // back to 0 when there is no player.
        activity.sensorsData?.also { SaUtil.saOption(it, "\u70b9\u51fb\u63a8\u8350\u8bfe\u7a0b", lesson, position + 1, "${activity.getCCPlayer()?.duration ?: 0L}") }
        val intent = Intent(AppUtils.getAppPackageName()+".hs.act.LessonDetailActivity")
        intent.putExtra("key", lesson.key)
        activity.startActivity(intent)
    }
}
