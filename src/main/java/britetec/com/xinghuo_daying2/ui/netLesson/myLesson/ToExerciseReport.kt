/*
 * Callback that receives a Report for one chosen item. It tags the report with the item's
 * userPracticeKey, then starts ReportActivity from the fragment's host activity. The item fields,
 * fixed type values and the report itself go in as extras.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceListBean

import org.jetbrains.anko.internals.AnkoInternals

import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity

internal class ToExerciseReport(
    private val item: ResourceListBean, private val fragment: PlayBackFragment
) : (Report) -> Unit {
    override fun invoke(report: Report) {
        // This is set before the launch so that the "data" extra already holds this key.
        report.userpractisekey = item.userPracticeKey
        AnkoInternals.internalStartActivity(
            fragment.requireActivity(), ReportActivity::class.java, arrayOf(
                "key" to item.id, "name" to item.name,
                "needUpLoad" to true, "cat_key" to item.field1, "evalState" to item.field3
                , "ex_type" to 2, "TYPE" to "10", "data" to report
            )
        )
    }
}
