/*
 * Handles a loaded Report by copying the item's userPracticeKey into it and opening ReportActivity
 * with the report plus the item's id, name, field1 and field3 under fixed extra keys.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceListBean
import org.jetbrains.anko.support.v4.startActivity
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity

internal class PlayBackListFragmentToExercise1(
    private val item: ResourceListBean,
    private val fragment: PlayBackListFragment
) : (Report) -> Unit {
    override fun invoke(report: Report) {
        // Set before launch so the report carried in the "data" extra already holds the key.
        report.userpractisekey = item.userPracticeKey
        fragment.apply {
            startActivity<ReportActivity>(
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
}
