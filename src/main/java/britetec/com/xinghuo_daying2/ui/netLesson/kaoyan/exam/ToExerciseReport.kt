/*
 * Takes a loaded Report for a ResourceListBean and opens ReportActivity with the item's id, name,
 * field1 as cat_key, field3 as evalState and the report itself.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceListBean

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity

internal class ToExerciseReport(val item: ResourceListBean, val activity: KaoyanEvaluationActivity) : (Report) -> Unit {
    override fun invoke(report: Report) {
        // This must be set before startActivity, which packs the report into the intent's extras.
        report.userpractisekey = item.userPracticeKey
        activity.startActivity<ReportActivity>("key" to item.id, "name" to item.name, "needUpLoad" to true, "cat_key" to item.field1, "evalState" to item.field3, "ex_type" to 2, "TYPE" to "10", "data" to report)
    }

}
