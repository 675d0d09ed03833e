/*
 * Sets checkLogin before calling goLiveGoodsLiving with the given flag, so the flag is already
 * true while that call runs.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.LiveFlag

internal class LiveFlagLoginAction(private val activity: LessonDetailActivity1, private val flag: LiveFlag) : Function0<Unit>{
    override fun invoke() {
        activity.checkLogin = true
        activity.goLiveGoodsLiving(flag)
    }
}
