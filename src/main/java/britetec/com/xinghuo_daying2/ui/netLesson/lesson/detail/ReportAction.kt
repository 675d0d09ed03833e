/*
 * Opens ReportActivity for a fetched practice report, tagging it with the resource's practice key
 * and passing the resource's id, name and fields as extras.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceListBean
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity

/**
 * 报告
 */
internal class ReportAction(private val res: ResourceListBean, private val fragment: H5LessonDetailsFragment) : (Report) -> Unit {
    override fun invoke(report: Report) {
        // The report is changed in place before it goes into the intent as the data extra.
        report.userpractisekey = res.userPracticeKey
        fragment.requireActivity().startActivity<ReportActivity>("key" to res.id, "name" to res.name, "needUpLoad" to true, "cat_key" to res.field1, "evalState" to res.field3, "ex_type" to 2, "TYPE" to "10", "data" to report)
    }
}
