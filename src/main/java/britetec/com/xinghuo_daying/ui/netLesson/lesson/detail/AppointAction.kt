/*
 * Runs once a booking succeeds: it rebuilds the activity's dialog, changes the buy button text to
 * "已预约" (booked), and sets the detail's isAppointedNet flag to "1".
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import android.widget.TextView

import com.example.libxhnet.oldapi.bean.LessonDetail

import britetec.com.xinghuo_daying.R

internal class AppointAction(
        private val activity: LessonDetailActivity,
        private val detail: LessonDetail)
    : Function0<Unit> {
    override fun invoke() {   // 预约回调
        activity.initDialog()
        activity.findViewById<TextView>(R.id.btn_buy).text = "已预约"
        detail.isAppointedNet = "1"
    }

}
