/*
 * Handles a tap on a recommended lesson. It logs an analytics event when the activity has
 * sensorsData, then opens the lesson detail screen for the lesson's key.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Lesson
import com.pelvivel.appcommon.shence.SaUtil

internal class LessonItemClickHandler(private val activity: LocalReplayCCActivity) : kotlin.Function2<Lesson, kotlin.Int, kotlin.Unit> {
    public override fun invoke(`it`: Lesson, position: Int) {
        if (null != activity.sensorsData) {
            // The position is reported 1-based, so a tap at index 0 logs 1; the duration falls
            // back to 0 when there is no player.
            SaUtil.saOption(activity.sensorsData!!, "点击推荐课程", `it`, position + 1, "${activity.cCPlayer?.duration ?: 0}")
        }
        val intent: Intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
        intent.putExtra("key", `it`.key)
        activity.startActivity(intent)
    }
}
