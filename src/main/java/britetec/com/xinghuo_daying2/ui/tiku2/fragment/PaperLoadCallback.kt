/*
 * Applies the answer mode picked in the dialog to TikuExam2Fragment, then starts the exercise from
 * the paper's question list, passing lastQuestionKey along.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.widget.Toast
import com.example.libxhnet.oldapi.bean.ExerciseFrame
import com.example.libxhnet.oldapi.bean.ZnstBean1

/**
 * 选择答题模式后的回调：设置答题类型、限时，并用试卷题目初始化答题数据。
 */
internal class PaperLoadCallback(
    private val type: String,
    private val fragment: TikuExam2Fragment,
    private val num: Int,
    private val paper: ExerciseFrame
) : (ZnstBean1) -> Unit {

    override fun invoke(bean: ZnstBean1) {
        if (type == "1") {
            fragment.paperAnswerType = "1"
        }
        if (type == "2") {
            fragment.paperAnswerType = "0"
        }
        fragment.limitTime = num
        // This is derived after the type mapping, so type "2" gives paperAnswerType "0" and
        // stateFlag "1"; any other type keeps the previous answer type.
        fragment.stateFlag = if (fragment.paperAnswerType == "1") "0" else "1"
        try {
            val questionlist = paper.questionlist
            // A null list does nothing, and an empty one only shows a toast.
            if (questionlist != null) {
                if (questionlist.isNotEmpty()) {
                    fragment.initExerciseData(paper.lastQuestionKey, questionlist)
                } else {
                    Toast.makeText(
                        fragment.requireActivity(),
                        "数据异常~请您稍候再试~",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
