package com.pelvivel.appcommon.jiekou

import com.example.libxhbase.OnProgress
import com.example.libxhnet.GATE_WAY_BASE_URL
import com.example.libxhnet.oldapi.bean.ExamList
import com.pelvivel.appcommon.base.BasePresenter

/**
 * Requests of the user's own data: the exam countdowns and the grade in the profile.
 */
class UserPresenter(progress: OnProgress) : BasePresenter(progress) {

    /**
     * The exams the user counts down to, with the days left.
     */
    fun getExamList(onNext: (List<ExamList>) -> Unit) {
        sub(getApi().getExamTimeList()) {
            onNext.invoke(it.body)
        }
    }

    /**
     * A dictionary of the user centre (e.g. "english_grade"): onNext gets the FtkBeanCom2 of
     * value/label entries.
     */
    fun getPostnj3(type: String, onNext: (Any) -> Unit, onError: () -> Unit) {
        val url = GATE_WAY_BASE_URL + "spark-user/dict/v1/getDictList"
        subXHResults2(getApi().getDictList(url, type), { onNext.invoke(it) }, { onError.invoke() })
    }

    /**
     * Saves the chosen grade in the profile; both callbacks get the text to show.
     */
    fun getPostnj2(gradeKey: String, onNext: (Any) -> Unit, onError: (Any) -> Unit) {
        val url = GATE_WAY_BASE_URL + "spark-user/platformUser/v1/updateUserInfo"
        subXHResults2(getApi().updateUserInfo(url, mapOf("gradeKey" to gradeKey)),
            { onNext.invoke("修改成功") }, { onError.invoke(it.message ?: "修改失败") })
    }
}
