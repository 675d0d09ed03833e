/*
 * Marks the lesson as appointed. It calls the activity's initDialog, relabels the buy button, and
 * sets isAppointedNet to "1" on the shared detail.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.widget.TextView
import com.example.libxhnet.oldapi.bean.LessonDetail
import britetec.com.xinghuo_daying2.R

class AppointmentDone(val activity: LessonDetailActivity, val detail: LessonDetail):()->Unit {
    override fun invoke() {
        activity.initDialog();

        activity.findViewById<TextView>(R.id.btn_buy).text = "已预约";
        detail.isAppointedNet = "1";
    }
}
