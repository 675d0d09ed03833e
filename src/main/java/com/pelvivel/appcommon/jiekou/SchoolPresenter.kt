/*
 * Requests the current exam, exam and video lists, answer analysis and exam saves through the API,
 * handing each response body, or the message for saves, to the caller's callback. Only getCurExam
 * passes an error callback to sub, and the other calls use the single-callback form.
 */
package com.pelvivel.appcommon.jiekou

import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.CurExam
import com.pelvivel.appcommon.base.BasePresenter

class SchoolPresenter(onProgress: OnProgress) : BasePresenter(onProgress) {

    /**
     * 获取当前考场消息
     */
    fun getCurExam(onNext: (CurExam) -> Unit, onError: () -> Unit) {
        sub(getApi().getCurExam(), {
            onNext.invoke(it.body)
        }, {
            onError.invoke()
        })
    }

    /**
     * 获取考试列表
     * @param page 页码
     * @param step 步长(每页条数)
     */
    fun getExamList(source: String, page: Int = 1, step: Int = 20, onNext: (CurExam) -> Unit) {
        sub(getApi().getExamList(source, page, step)) {
            onNext.invoke(it.body)
        }
    }

    /**
     * 获取视频列表
     * @param page 页码
     * @param step 步长(每页条数)
     */
    fun getVideoList(key: String, page: Int = 1, step: Int = 20, onNext: (CurExam) -> Unit) {
        sub(getApi().getVideoList(key, page, step)) {
            onNext.invoke(it.body)
        }
    }

    /**
     * 获取答案解析
     */
    fun getAnalysisText(key: String, onNext: (Map<String, String>) -> Unit) {
        sub(getApi().getAnalysisText(key)) {
            onNext.invoke(it.body)
        }
    }

    /**
     * 保存用户考试信息，回调返回结果消息
     */
    fun saveUserExamInfo(map: Map<String, String>, onNext: (String) -> Unit) {
        // Only the response message reaches the caller, not the body.
        sub(getApi().saveUserExamInfo(map)) {
            onNext.invoke(it.msg)
        }
    }
}
