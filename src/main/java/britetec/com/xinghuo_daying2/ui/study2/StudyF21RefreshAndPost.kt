/*
 * Reloads the owner's data and then posts EventMsg("onRefresh", 0) on the default EventBus so
 * subscribers can react. It also writes an error-level log line.
 */
package britetec.com.xinghuo_daying2.ui.study2

import com.example.libxhnet.EventMsg
import com.pelvivel.libutils.app.MyLogUtil
import org.greenrobot.eventbus.EventBus

class StudyF21RefreshAndPost(private val owner: StudyF21) : () -> Unit {
    override fun invoke() {
        owner.refreshData()
        EventBus.getDefault().post(EventMsg("onRefresh", 0));
        MyLogUtil.e("ccccccccccLessonsFragement","ssss")
    }
}
