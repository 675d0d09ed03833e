package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhbase.OnProgress
import com.pelvivel.appcommon.base.BasePresenter

/**
 * Presenter of the net-lesson screens; progress and errors go to the given OnProgress.
 */
class NetLessonsPresenter(onProgress: OnProgress) : BasePresenter(onProgress)
