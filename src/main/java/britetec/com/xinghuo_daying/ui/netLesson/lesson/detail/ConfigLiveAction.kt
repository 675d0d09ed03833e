/*
 * Enters the live room for the given flag, setting the activity's checkLogin to true before
 * calling goLiveGoodsLiving.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.LiveFlag

/**
 * 进入直播间 Lambda 项
 */
internal class ConfigLiveAction(private val activity: LessonDetailActivity, private val flag: LiveFlag) : Function0<Unit> {
    override fun invoke() {
        activity.checkLogin = true
        activity.goLiveGoodsLiving(flag)
    }
}
