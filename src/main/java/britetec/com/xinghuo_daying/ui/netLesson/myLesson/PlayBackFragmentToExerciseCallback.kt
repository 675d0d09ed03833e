/*
 * Given an exercise report, this callback attaches the resource's practice key and opens the
 * report screen, passing the resource's details as extras.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.PlayBackFragment

import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceListBean

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity

private class PlayBackFragmentToExerciseCallback(private val item: ResourceListBean,
                                                 private val fragment: PlayBackFragment) : (Report) -> Unit {
    override fun invoke(it: Report) {
        // The report is changed in place before it is passed on as the data extra.
        it.userpractisekey = item.userPracticeKey
        // Anko builds the intent from these pairs. ex_type 2 and TYPE "10" are fixed for every
        // report opened here.
        fragment.requireActivity().startActivity<ReportActivity>("key" to item.id,
                "name" to item.name,
                "needUpLoad" to true,
                "cat_key" to item.field1,
                "evalState" to item.field3,
                "ex_type" to 2,
                "TYPE" to "10",
                "data" to it)
    }

}
