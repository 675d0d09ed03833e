package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.LiveFlag

class LiveFlagLoginAction(private val activity: LessonDetailActivity2, private val flag: LiveFlag) : () -> Unit {
    override fun invoke() {
        // checkLogin is set before going to the live goods page for this flag.
        activity.checkLogin = true
        activity.goLiveGoodsLiving(flag)
    }
}
