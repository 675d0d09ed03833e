package britetec.com.xinghuo_daying.ui.exercise.detail

import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.OnProgress

/**
 * 试卷作答页各子页面的 presenter（早期版本）：子页面只借它的进度与出错回调，请求由作答页发出。
 */
class ExerciseDetailPresenter(progress: OnProgress) : BasePresenter(progress)
