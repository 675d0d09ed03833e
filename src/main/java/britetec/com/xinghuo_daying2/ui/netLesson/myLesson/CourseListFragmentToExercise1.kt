/*
 * Callback that takes a loaded Report and opens ReportActivity for one resource item, with the
 * fragment's activity as the launch context.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceListBean

import org.jetbrains.anko.internals.AnkoInternals

import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity

internal class CourseListFragmentToExercise1(
    private val item: ResourceListBean,
    private val fragment: CourseListFragment,
    private val catKey: String,
    private val exerciseType: String,
) : (Report) -> Unit {
    override fun invoke(report: Report) {
                // Set before the report is packed into the extras, so the activity receives a
                // report that already carries the item's practice key.
                report.userpractisekey = item.userPracticeKey
                // ex_type is fixed at 2; evalState comes from the item's field3.
                AnkoInternals.internalStartActivity(fragment.requireActivity(), ReportActivity::class.java, arrayOf("key" to item.id, "name" to item.name, "needUpLoad" to true, "cat_key" to catKey, "evalState" to item.field3, "ex_type" to 2, "TYPE" to exerciseType, "data" to report))

    }
}
