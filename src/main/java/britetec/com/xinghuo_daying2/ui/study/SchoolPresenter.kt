/*
 * Wraps the study screens' network calls. Each method passes an API call to BasePresenter's sub
 * and, when the result arrives, unwraps the response before invoking the caller's callback: the
 * body for most methods and msg for saveUserExamInfo. Only getCurExam also forwards an error
 * callback. The OnProgress given to the constructor is handed to BasePresenter.
 */
package britetec.com.xinghuo_daying2.ui.study

import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.CurExam
import com.example.libxhnet.oldapi.bean.Exam
import com.pelvivel.appcommon.base.BasePresenter

class SchoolPresenter(onProgress: OnProgress) : BasePresenter(onProgress) {

    /**
     * 获取当前有效考试信息
     */
    fun getCurExam(onNext: (CurExam) -> Unit, onError: () -> Unit) =
        sub(getApi().getCurExam(), { onNext.invoke(it.body) }, { onError.invoke() })

    /**
     * 获取模考的作答状态（state、userPracticeKey）
     */
    fun getUserPracticeState(key: String, type: String, onNext: (Exam) -> Unit) =
        sub(getApi().getUserPracticeState(key, type), { onNext.invoke(it.body) })

    /**
     * 获取考试列表
     */
    fun getExamList(
        source: String,
        page: Int = 1,
        step: Int = 20,
        onNext: (CurExam) -> Unit
    ) = sub(getApi().getExamList(source, page, step), { onNext.invoke(it.body) })

    /**
     * 获取视频列表
     */
    fun getVideoList(
        key: String,
        page: Int = 1,
        step: Int = 20,
        onNext: (CurExam) -> Unit
    ) = sub(getApi().getVideoList(key, page, step), { onNext.invoke(it.body) })

    /**
     * 获取文字解析
     */
    fun getAnalysisText(key: String, onNext: (Map<String, String>) -> Unit) =
        sub(getApi().getAnalysisText(key), { onNext.invoke(it.body) })

    /**
     * 填写考试信息接口
     */
    fun saveUserExamInfo(map: Map<String, String>, onNext: (String) -> Unit) =
        sub(getApi().saveUserExamInfo(map), { onNext.invoke(it.msg) })

}
