package britetec.com.xinghuo_daying.ui.mine.user

import com.example.libxhnet.oldapi.bean.ExamList

import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.OnProgress

/**
 * Requests of the user's own data: the exams the user counts down to.
 */
class UserPresenter(progress: OnProgress) : BasePresenter(progress) {

    /**
     * The exams the user counts down to, with the days left.
     */
    fun getExamList(onNext: (List<ExamList>) -> Unit) {
        api.getExamTimeList().sub(onNext = {
            onNext(it.body)
        })
    }
}
