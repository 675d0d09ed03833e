/*
 * Receives a practice Report for a lesson item and opens ReportActivity with it. The activity also
 * gets the item's id, name, field1 and field3, along with fixed extras for upload, exercise type 2
 * and TYPE "10".
 */
package britetec.com.xinghuo_daying2.xiaobaiban.fragment

import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceListBean
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity

internal class ToExerciseCallback(
        private val item: ResourceListBean,
        private val fragment: PlayBackListFragment
) : (Report) -> Unit {

    override fun invoke(report: Report) {
        // The item's userPracticeKey is copied onto the report before the report is packed into
        // the "data" extra, so the report screen receives both together.
        report.userpractisekey = item.userPracticeKey
        fragment.requireActivity().startActivity<ReportActivity>(
                "key" to item.id,
                "name" to item.name,
                "needUpLoad" to true,
                "cat_key" to item.field1,
                "evalState" to item.field3,
                "ex_type" to 2,
                "TYPE" to "10",
                "data" to report)
    }

}
