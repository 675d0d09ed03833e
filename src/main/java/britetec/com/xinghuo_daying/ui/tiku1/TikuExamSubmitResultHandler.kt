/*
 * Runs once a submission returns its Report. It posts an FtkModel1("update") event on the default
 * EventBus and shows any integralRemark as a long toast. It then opens TikuReportActivity with the
 * paper's keys and the report's userpractisekey, and finishes the exam screen.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import britetec.com.xinghuo_daying2.ui.tiku1.TikuReportActivity
import android.widget.Toast
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.oldapi.bean.Report
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

internal class TikuExamSubmitResultHandler(private val activity: TikuExamActivity) :
    Function1<Report, Unit> {
    override fun invoke(report: Report) {

        EventBus.getDefault().post(FtkModel1("update"))

        // Null and empty remarks are both skipped, so no blank toast appears.
        if (!report.integralRemark.isNullOrEmpty()) {
            Toast.makeText(activity, report.integralRemark, Toast.LENGTH_LONG).show()
        }

        activity.startActivity<TikuReportActivity>(
            "paperKey" to activity.practisekey,
            "name" to activity.paperName,
            "cat_key" to activity.catKey,
            "exerciseTime" to activity.exerciseTime,
            "userPracticeKey" to report.userpractisekey,
            "paperAnswerType" to activity.paperAnswerType,
            "source" to activity.source
        )

        activity.finish()

    }
}
