/*
 * Takes a report, stamps it with the resource's user practice key and opens ReportActivity from
 * the fragment's activity. The extras carry the resource's id, name, field1 and field3, several
 * fixed values and the report itself.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayBackListFragment
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceListBean

import org.jetbrains.anko.internals.AnkoInternals

import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity

class ToExerciseCallback(val item: ResourceListBean, val fragment: PlayBackListFragment) : (Report) -> Unit {
    override fun invoke(report: Report) {
        // The report is changed in place before it is passed on.
        report.userpractisekey = item.getUserPracticeKey()
        AnkoInternals.internalStartActivity(fragment.requireActivity(), ReportActivity::class.java,
                arrayOf<Pair<String, Any?>>("key" to item.id,
                "name" to item.name, "needUpLoad" to true, "cat_key" to item.field1,
                "evalState" to item.field3, "ex_type" to 2, "TYPE" to "10", "data" to report))
    }
}
