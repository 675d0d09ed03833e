/*
 * Handles the report returned after submitting a paper. It stores the report's key on the activity
 * and updates the submitted state when the paper does not come from the evaluation entry. It shows
 * any points remark, opens ReportActivity with the report and paper details, and then closes this
 * screen.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.widget.Chronometer
import android.widget.Toast
import com.example.libxhnet.oldapi.bean.Report
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity

internal class ExerciseDetailKActivitySubmit211(
  private val activity: ExerciseDetailKActivity
) : Function1<Report, Unit> {
  override fun invoke(it: Report) {
    activity.userPractiseKey2 = it.userpractisekey
    //from="开始测评"的表示 该试卷是测评
    if (activity.from != "开始测评") {
      //非测评，设置成已提交
      activity.set_tj1("1")
    }
    if (!it.integralRemark.isNullOrEmpty()) {
      Toast.makeText(activity, it.integralRemark, Toast.LENGTH_LONG).show()
    }
    // The elapsed time is read as the chronometer's displayed text, and evalState is inverted:
    // true is sent as "0" and false as "1".
    activity.startActivity<ReportActivity>("data" to it
        , "time" to activity.findViewById<Chronometer>(R.id.ch_time).text.toString()
        , "key" to activity.practisekey
        , "name" to activity.paperName
        , "cat_key" to activity.catKey
        , "ex_type" to activity.exType
        , "TYPE" to activity.typeName
        , "evalState" to (if (activity.evalState) "0" else "1"))
    // Finishing after the launch removes the exercise screen, so ReportActivity takes its place.
    activity.finish()
  }
}
