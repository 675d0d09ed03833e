/*
 * Handles the report returned after submission. It shows any integral remark, opens ReportActivity
 * with the report and the activity's context, then closes the exercise screen.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity

import android.widget.Chronometer
import android.widget.Toast

import com.example.libxhnet.oldapi.bean.Report

import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity

internal class SubmitReportHandler(private val activity: ExerciseDetailKActivity) : Function1<Report, Unit> {
    override fun invoke(it: Report) {
        // The remark is shown only when it is neither null nor empty.
        if (!it.integralRemark.isNullOrEmpty()) {
            Toast.makeText(activity, it.integralRemark, Toast.LENGTH_LONG).show()
        }
        // The elapsed time is re-read from the chronometer at this moment.
        activity.startActivity<ReportActivity>(
                "data" to it,
                "time" to activity.find<Chronometer>(R.id.ch_time).text.toString(),
                "key" to activity.practisekey,
                "name" to activity.paperName,
                "cat_key" to activity.catKey,
                "ex_type" to activity.exType,
                "TYPE" to activity.typeName,
                "evalState" to if (activity.evalState) "0" else "1"
        )
        // Finishing after the start call takes the exercise screen off the back stack, so Back
        // from the report does not return to it.
        activity.finish()
    }
}
