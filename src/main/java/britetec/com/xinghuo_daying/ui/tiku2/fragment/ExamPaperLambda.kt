/*
 * Applies a loaded exam paper to the fragment. It copies the paper's time and display flags into
 * fragment fields. Then it either asks for an answer mode through the mode dialog or, when
 * paperAnswerType is already set, loads the questions at once. Both paths set stateFlag from the
 * mode and pass a non-empty question list to initExerciseData. Analytics fields are then filled
 * and startSa is called.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuExam2Fragment
import android.text.TextUtils
import android.widget.Toast
import com.example.libxhnet.oldapi.bean.ExerciseFrame

internal class ExamPaperLambda(fragment: TikuExam2Fragment) : (ExerciseFrame) -> Unit {
  private val fragment: TikuExam2Fragment = fragment

  override fun invoke(paper: ExerciseFrame) {
    val time = paper.time
    // A null or empty time becomes 0, and a non-numeric time makes toInt throw out of invoke.
    fragment.saveTime = if (time.isNullOrEmpty()) 0 else time.toInt()
    fragment.scoreSwitch = paper.scoreSwitch ?: ""
    fragment.issubtitle = paper.issubtitle ?: ""
    fragment.gradeName = paper.gradeName ?: ""
    fragment.remarks = paper.remarks ?: ""
    if (TextUtils.isEmpty(fragment.paperAnswerType)) {
      // The dialog default is the parsed exerciseTime, or 1 when it is empty. For example,
      // exerciseTime "3" gives 3.
      fragment.chooseDoModeDialog.setDefault(if (!TextUtils.isEmpty(fragment.exerciseTime)) Integer.parseInt(fragment.exerciseTime) else 1)
      fragment.chooseDoModeDialog.setOnFinishListener { type, limit ->
        if (type == "back") {
          fragment.requireActivity().finish()
          return@setOnFinishListener
        }
        fragment.paperAnswerType = type
        fragment.limitTime = limit
        // Mode "1" gives stateFlag "0", and any other mode gives "1".
        fragment.stateFlag = if (fragment.paperAnswerType == "1") "0" else "1"
        try {
          val questionlist = paper.questionlist
          // A null list does nothing and an empty list shows a toast. Any exception from loading
          // is caught and dropped.
          if (questionlist != null) {
            if (!questionlist.isEmpty()) {
              fragment.initExerciseData(paper.lastQuestionKey, questionlist)
            } else {
              Toast.makeText(fragment.requireActivity(), "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
            }
          }
        } catch (e: Exception) {
        }
      }
      fragment.chooseDoModeDialog.show()
    } else {
      fragment.stateFlag = if (fragment.paperAnswerType == "1") "0" else "1"
      try {
        val questionlist = paper.questionlist
        if (questionlist != null) {
          if (questionlist.isEmpty()) {
            Toast.makeText(fragment.requireActivity(), "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
          } else {
            fragment.initExerciseData(paper.lastQuestionKey, questionlist)
          }
        }
      } catch (e: Exception) {
      }
    }
    // This runs right after show() without waiting for the dialog result, so number_of_topics
    // takes whatever fragment.current holds now.
    val sensorsData = fragment.sensorsData
    var practisekey = fragment.practisekey
    sensorsData.test_paper_id = practisekey
    sensorsData.paper_name = fragment.paperName
    sensorsData.section = paper.gradeName
    sensorsData.is_there_a_score = "1" == fragment.scoreSwitch
    sensorsData.number_of_topics = fragment.current
    val paperForm: String
    // An issubtitle of "2" labels the paper as containing big questions. Any other value labels it
    // as small questions only.
    if ("2" == fragment.issubtitle) {
      paperForm = "包含大题"
    } else {
      paperForm = "仅包含小题"
    }
    sensorsData.test_paper_form = paperForm
    sensorsData.presentation_form_paper = "测评"
    fragment.startSa()
  }
}
