/*
 * Wraps API calls for exams, videos, analysis text and saving exam info. Each call goes to
 * BasePresenter.sub with a callback that unwraps the response body, except saveUserExamInfo, which
 * passes the message. Only getCurExam supplies an error callback.
 */
package britetec.com.xinghuo_daying.ui.study

import com.example.libxhnet.oldapi.bean.CurExam

import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.OnProgress

class SchoolPresenter(onProgress: OnProgress) : BasePresenter(onProgress) {

    fun getCurExam(onNext: (CurExam) -> Unit, onError: () -> Unit) {
        sub(getApi().curExam, { onNext(it.body) }) { onError() }
    }

    /**
     * Paging defaults to page 1 with 20 items per step.
     */
    fun getExamList(source: String, page: Int = 1, step: Int = 20, onNext: (CurExam) -> Unit) {
        sub(getApi().getExamList(source, page, step), { onNext(it.body) })
    }

    fun getVideoList(key: String, page: Int = 1, step: Int = 20, onNext: (CurExam) -> Unit) {
        sub(getApi().getVideoList(key, page, step), { onNext(it.body) })
    }

    fun getAnalysisText(key: String, onNext: (Map<String, String>) -> Unit) {
        sub(getApi().getAnalysisText(key), { onNext(it.body) })
    }

    fun saveUserExamInfo(map: Map<String, String?>, onNext: (String) -> Unit) {
        sub(getApi().saveUserExamInfo(map), { onNext(it.msg) })
    }

}
