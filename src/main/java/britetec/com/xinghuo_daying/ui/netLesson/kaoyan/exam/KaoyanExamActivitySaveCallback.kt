/*
 * After a report is saved, posts a refresh event on the default EventBus and then leaves the exam
 * screen.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
import com.example.libxhnet.oldapi.bean.Report

import org.greenrobot.eventbus.EventBus

import britetec.com.xinghuo_daying.base.EventMsg

internal class KaoyanExamActivitySaveCallback(
    private val activity: KaoyanExamActivity,
) : (Report) -> Unit {
    override fun invoke(it: Report) {
        // The "special" type posts a fixed event name. Every other type appends levelKey, so
        // levelKey "L1" gives "KaoyanExamOnRefreshL1" and only subscribers for that level react.
        if (activity.type == "special") {
            EventBus.getDefault().post(EventMsg("KaoyanSpecialExamOnRefresh",0))
        } else {
            EventBus.getDefault().post(EventMsg("KaoyanExamOnRefresh" + activity.levelKey,0))
        }
        // The event is posted before the back press, so it is sent even though the screen is
        // closing.
        activity.onBackPressed()
    }
}
