/*
 * Opens the detail screen of a tapped recommended lesson, first logging the tap with its 1-based
 * position when analytics data is present.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Lesson
import com.pelvivel.appcommon.shence.SaUtil
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity

class LiveCCLessonClickListener(private val activity: LiveCCActivity) : (Lesson, Int)->Unit {
    override fun invoke(it: Lesson, position: Int) {
        activity.sensorsData?.let { data ->
            SaUtil.saOption(data, "点击推荐课程", it, position + 1)
        }
        // The screen is reached by an action string built from the app package name.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
        intent.putExtra("key", it.key)
        activity.startActivity(intent)
    }
}
