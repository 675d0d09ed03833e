/*
 * Takes a fetched exercise report and opens the report screen with it and the list item's details.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceListBean

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity

internal class ToExerciseReportCallback(private val item: ResourceListBean, private val fragment: CourseList2Fragment, private val exerciseType: String) : (Report) -> Unit {
    override fun invoke(report: Report) {
        // The report object is changed in place with the item's practice key before it is passed
        // to the screen.
        report.userpractisekey = item.userPracticeKey
        // "ex_type" is fixed at 2, while "TYPE" carries the exercise type given by the caller.
        // field1 is sent as "cat_key" and field3 as "evalState".
        fragment.requireActivity().startActivity<ReportActivity>("key" to item.id,
                "name" to item.name,
                "needUpLoad" to true,
                "cat_key" to item.field1,
                "evalState" to item.field3,
                "ex_type" to 2,
                "TYPE" to exerciseType,
                "data" to report)
    }
}
