/*
 * Callback that receives a fetched exercise Report for a resource-list item and opens
 * ReportActivity with it.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanEvaluationActivity
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceListBean
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity

internal class KaoyanEvaluationActivityToExerciseReport(private val item: ResourceListBean, private val activity: KaoyanEvaluationActivity) :
        (Report) -> Unit {
    override fun invoke(report: Report) {
        // The item's practice key is written into the report before it is sent, so the report
        // screen receives that key inside the data extra.
        report.userpractisekey = item.userPracticeKey
        // Extras are string-keyed: cat_key and evalState come from field1 and field3, while
        // ex_type 2 and TYPE "10" are fixed values that ReportActivity must read with these exact
        // keys.
        activity.startActivity<ReportActivity>(
                "key" to item.id,
                "name" to item.name,
                "needUpLoad" to true,
                "cat_key" to item.field1,
                "evalState" to item.field3,
                "ex_type" to 2,
                "TYPE" to "10",
                "data" to report
        )
    }
}
